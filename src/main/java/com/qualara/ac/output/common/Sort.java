package com.qualara.ac.output.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts lists that are paired by position.
 */
public class Sort {

  /** Positions of the values from largest to smallest; equal values keep their order. */
  public static List<Integer> getsortindex(List<Double> values) {
    List<Integer> sortIndex = new ArrayList<>();
    for (int i = 0; i < values.size(); i++) {
      sortIndex.add(i);
    }
    // List.sort is stable, so ties keep ascending position; comparing b to a gives descending
    // order. NaN sorts first.
    sortIndex.sort((a, b) -> Double.compare(values.get(b), values.get(a)));
    return sortIndex;
  }

  /**
   * Values a, b, c with index 2, 0 give c, a; an index out of range throws.
   */
  public static <T> List<T> sortByIndex(List<T> values, List<Integer> sortIndex) {
    List<T> sorted = new ArrayList<>();
    for (int index : sortIndex) {
      sorted.add(values.get(index));
    }
    return sorted;
  }
}
