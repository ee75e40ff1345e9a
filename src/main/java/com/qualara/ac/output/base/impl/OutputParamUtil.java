package com.qualara.ac.output.base.impl;

/**
 * Helpers for output parameters.
 */
public class OutputParamUtil {

  /** Drops a qualifier before the last dot: rf.ModelInformation gives ModelInformation. */
  public static String getClassName(String outputWidgetName) {
    // A name without a dot comes back whole, since lastIndexOf then gives -1.
    return outputWidgetName.substring(outputWidgetName.lastIndexOf('.') + 1);
  }
}
