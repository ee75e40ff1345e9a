/*
 * Unmarshals a model's diagnostics. Every attribute goes into a map keyed by its name, and
 * getStatistic reads a statistic by its enum constant's name.
 */
package com.qualara.ac.output.xmldata.statxml;

import com.qualara.ac.output.xmldata.statxml.common.MultivariateData;
import com.qualara.ac.output.xmldata.statxml.common.StatisticName;

import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.namespace.QName;

/**
 * A model's diagnostics: statistics as attributes, and multivariate data.
 */
public class ModelDiagnostics {
  /**
   * Any attribute is taken, and it is keyed by a QName without a namespace.
   */
  @XmlAnyAttribute
  private Map<QName, String> statistics = new HashMap<>();
  @XmlElement(name = "MultivariateData")
  private List<MultivariateData> multivariateData = new ArrayList<>();

  /** The statistic's value, or NaN where it is absent. */
  public double getStatistic(StatisticName name) {
    // The attribute name must equal the enum constant exactly; for example includedRecords="98"
    // gives 98.0.
    String value = statistics.get(new QName(name.name()));
    // An attribute that is present but not numeric throws NumberFormatException.
    return value == null ? Double.NaN : Double.parseDouble(value);
  }

  public List<MultivariateData> getMultivariateData() {
    return multivariateData;
  }
}
