/*
 * A data model field with its name and its measure, both taken from attributes.
 */
package com.qualara.ac.output.xmldata.statxml.datamodel;

import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * A data model field and its measure.
 */
public class Field {
  public enum Field_Type {
    continuous, flag, nominal, ordinal
  }

  @XmlAttribute
  private String name;
  /**
   * Unmarshalled by enum constant name, so the measure attribute must be one of the four constant
   * names exactly.
   */
  @XmlAttribute
  private Field_Type measure;

  public String getName() {
    return name;
  }

  public Field_Type getMeasure() {
    return measure;
  }
}
