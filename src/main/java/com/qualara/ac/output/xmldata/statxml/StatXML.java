/*
 * Unmarshals a StatXML document into its build parameters, data model, notifications and per model
 * diagnostics. The lists start out empty, so a document without those elements yields empty lists,
 * not null.
 */
package com.qualara.ac.output.xmldata.statxml;

import com.qualara.ac.output.xmldata.statxml.datamodel.DataModel;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A StatXML document: the build parameters, the data model, notifications and the models'
 * diagnostics.
 */
@XmlRootElement(name = "StatXML")
public class StatXML {
  @XmlElement(name = "Parameter")
  private List<Parameter> parameters = new ArrayList<>();
  @XmlElement(name = "DataModel")
  private DataModel dataModel;
  @XmlElement(name = "Notification")
  private List<String> notificationList = new ArrayList<>();
  @XmlElement(name = "PMMLModel")
  private List<PMMLModel> pmmlModelList = new ArrayList<>();

  /**
   * A named parameter with its Value elements. Values are looked up by the parameter's name
   * attribute.
   */
  static class Parameter {
    @XmlAttribute
    private String name;
    @XmlElement(name = "Value")
    private List<Value> values;
  }

  /** The parameter's first value, or null where the parameter is absent. */
  public String getParameterValue(String name) {
    // A parameter that is absent gives null, and a parameter that is present gives the text of its
    // first Value.
    List<Value> values = getParameterListValue(name);
    return values == null ? null : values.get(0).text;
  }

  public List<Value> getParameterListValue(String name) {
    // A linear scan: when two parameters share a name, the first one in document order wins.
    for (Parameter parameter : parameters) {
      if (parameter.name.equals(name)) {
        return parameter.values;
      }
    }
    return null;
  }

  public DataModel getDataModel() {
    return dataModel;
  }

  public List<String> getNotificationList() {
    return notificationList;
  }

  public List<PMMLModel> getPMMLModelList() {
    return pmmlModelList;
  }
}
