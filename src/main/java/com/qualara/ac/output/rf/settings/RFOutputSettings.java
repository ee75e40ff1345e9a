package com.qualara.ac.output.rf.settings;

import com.qualara.ac.output.base.OutputSettingBase;

/**
 * The random trees output settings.
 */
public class RFOutputSettings extends OutputSettingBase {
}
