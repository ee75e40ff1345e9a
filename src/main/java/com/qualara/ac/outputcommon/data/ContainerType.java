package com.qualara.ac.outputcommon.data;

/**
 * The kinds of input a generator can read.
 */
public enum ContainerType {
  /**
   * Keys of InputContainer's EnumMap; each type holds at most one container.
   */
  PMML, STATXML, NOTIFICATION
}
