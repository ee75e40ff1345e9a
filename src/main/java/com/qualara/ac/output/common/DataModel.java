package com.qualara.ac.output.common;

import com.qualara.ac.output.xmldata.statxml.datamodel.Field;
import com.qualara.ac.output.xmldata.statxml.datamodel.FieldFormats;

import java.util.List;

/**
 * The data model of a stats JSON document: the fields and their formats.
 */
public class DataModel {
  /**
   * Gson writes these as "fields" and "fieldFormats", and by default a null one is left out.
   */
  private final List<Field> fields;
  private final FieldFormats fieldFormats;
  // Carried for callers; not written to the document.
  private final transient Object[] others;

  /**
   * others is kept as given; with no extra arguments it is an empty array.
   */
  public DataModel(List<Field> fields, FieldFormats fieldFormats, Object... others) {
    this.fields = fields;
    this.fieldFormats = fieldFormats;
    this.others = others;
  }
}
