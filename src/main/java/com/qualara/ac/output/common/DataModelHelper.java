package com.qualara.ac.output.common;

import com.qualara.ac.output.xmldata.statxml.datamodel.Field;
import com.qualara.ac.output.xmldata.statxml.datamodel.FieldFormats;

import java.util.List;

/**
 * Builds the output data model from StatXML's fields and formats.
 */
public class DataModelHelper {

  public static DataModel createDataModel(List<Field> fields, FieldFormats fieldFormats,
      Object... others) {
    // The lists are stored, not copied, so later changes to them show in the document.
    return new DataModel(fields, fieldFormats, others);
  }
}
