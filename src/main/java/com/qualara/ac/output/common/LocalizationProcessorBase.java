package com.qualara.ac.output.common;

import java.util.ResourceBundle;

/**
 * Looks texts up in a component's resource bundle.
 */
public abstract class LocalizationProcessorBase {
  private final ResourceBundle bundle;

  protected LocalizationProcessorBase(ResourceBundle bundle) {
    this.bundle = bundle;
  }

  /** Returns the bundle's text for the key, or the key itself where there is none. */
  public String process(String key) {
    // containsKey also searches parent bundles. A missing key shows as itself rather than throwing
    // MissingResourceException.
    return bundle.containsKey(key) ? bundle.getString(key) : key;
  }
}
