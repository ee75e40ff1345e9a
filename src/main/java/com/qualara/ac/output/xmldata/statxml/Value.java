package com.qualara.ac.output.xmldata.statxml;

import jakarta.xml.bind.annotation.XmlValue;

import java.util.Arrays;

/**
 * A value's text; as an array, its items are separated by white space.
 */
public class Value {
  @XmlValue
  String text;

  public String[] asStringArray() {
    // trim keeps split from giving an empty first item: " 1 2\n3" gives 1, 2, 3. An empty text
    // gives one empty item.
    return text.trim().split("\\s+");
  }

  public Double[] asDoubleArray() {
    // An item that is not a number throws NumberFormatException.
    return Arrays.stream(asStringArray()).map(Double::valueOf).toArray(Double[]::new);
  }

  public Integer[] asIntArray() {
    // An item that is not a whole number throws NumberFormatException.
    return Arrays.stream(asStringArray()).map(Integer::valueOf).toArray(Integer[]::new);
  }
}
