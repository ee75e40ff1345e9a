package com.qualara.ac.output.xmldata.statxml.datamodel;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

/**
 * How the fields' values are shown: one Format element a field.
 */
public class FieldFormats {
  @XmlElement(name = "Format")
  private List<Format> formats;

  static class Format {
    @XmlAttribute
    private String field;
    @XmlAttribute
    private Integer decimals;
  }
}
