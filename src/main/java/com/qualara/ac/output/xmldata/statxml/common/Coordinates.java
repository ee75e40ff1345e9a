/*
 * One Coordinates element. Its attributes describe it, for example statistic="categoryValues", and
 * its Array holds the values.
 */
package com.qualara.ac.output.xmldata.statxml.common;

import com.qualara.ac.output.xmldata.statxml.Value;

import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.HashMap;
import java.util.Map;
import javax.xml.namespace.QName;

/**
 * An array of multivariate data, named by its features' attributes.
 */
public class Coordinates {
  /**
   * Package visible, so MultivariateData can match an attribute such as statistic directly.
   */
  @XmlAnyAttribute
  Map<QName, String> features = new HashMap<>();
  @XmlElement(name = "Array")
  private Value array;

  public Value getArray() {
    return array;
  }
}
