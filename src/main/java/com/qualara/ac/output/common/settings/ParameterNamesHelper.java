package com.qualara.ac.output.common.settings;

/**
 * Helpers for widget parameter names.
 */
public class ParameterNamesHelper {

  /** Drops a visualization suffix: PredictorImportance_barChart gives PredictorImportance. */
  public static String parserVizClass(String className) {
    // Cuts at the first underscore, so "a_b_c" gives "a"; a name without one is kept.
    int underscore = className.indexOf('_');
    return underscore < 0 ? className : className.substring(0, underscore);
  }
}
