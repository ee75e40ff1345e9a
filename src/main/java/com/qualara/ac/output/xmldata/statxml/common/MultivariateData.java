package com.qualara.ac.output.xmldata.statxml.common;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

/**
 * A described group of coordinates.
 */
public class MultivariateData {
  @XmlAttribute
  private String description;
  @XmlElement(name = "Coordinates")
  private List<Coordinates> coordinates = new ArrayList<>();

  public String getDescription() {
    return description;
  }

  /** The coordinates whose feature attribute is the statistic's name, or null. */
  public Coordinates getCoordsByFeatureStatistic(String feature, StatisticName statistic) {
    for (Coordinates coords : coordinates) {
      // A missing feature attribute reads as null and never equals a statistic's name, so those
      // coordinates are skipped. The first match wins.
      if (statistic.name().equals(coords.features.get(new QName(feature)))) {
        return coords;
      }
    }
    return null;
  }
}
