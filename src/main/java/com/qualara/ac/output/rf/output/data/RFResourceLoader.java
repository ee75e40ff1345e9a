package com.qualara.ac.output.rf.output.data;

import com.qualara.ac.output.common.ResourceLoaderBase;

/**
 * Loads the random trees templates.
 */
public class RFResourceLoader extends ResourceLoaderBase {
}
