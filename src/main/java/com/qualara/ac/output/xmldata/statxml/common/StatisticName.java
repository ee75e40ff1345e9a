package com.qualara.ac.output.xmldata.statxml.common;

/**
 * The StatXML statistics read, by their names in the document.
 */
public enum StatisticName {
  /**
   * Constant names must match the attribute names exactly, case included, since name() is the
   * lookup key.
   */
  modelAccuracy, RMSE, RSquare, Gmean, includedRecords, excludedRecords,
  categoryValues, truePositiveRate, predictorIndex, GiniImportance, confusionMatrix
}
