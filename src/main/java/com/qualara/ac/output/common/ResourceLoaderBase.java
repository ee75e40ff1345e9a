package com.qualara.ac.output.common;

import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * Loads a component's Velocity templates from the class path.
 */
public abstract class ResourceLoaderBase extends ClasspathResourceLoader {
}
