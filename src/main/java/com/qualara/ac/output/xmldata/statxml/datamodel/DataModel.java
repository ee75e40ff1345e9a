package com.qualara.ac.output.xmldata.statxml.datamodel;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * StatXML's data model: the fields and their formats.
 */
public class DataModel {
  /**
   * Fields keep the order of the document.
   */
  @XmlElement(name = "Field")
  private List<Field> fieldList = new ArrayList<>();
  @XmlElement(name = "FieldFormats")
  private FieldFormats fieldFormats;

  public List<Field> getFieldList() {
    return fieldList;
  }

  public FieldFormats getFieldFormats() {
    return fieldFormats;
  }

  /** The field of that name, or null. */
  public Field getFieldByName(String name) {
    for (Field field : fieldList) {
      // The match is case-sensitive and the first field of the name wins; a field with no name
      // attribute throws NullPointerException.
      if (field.getName().equals(name)) {
        return field;
      }
    }
    return null;
  }
}
