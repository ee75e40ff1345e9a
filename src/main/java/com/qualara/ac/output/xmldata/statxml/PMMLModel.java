/*
 * One model entry of a StatXML document, holding only its diagnostics element.
 */
package com.qualara.ac.output.xmldata.statxml;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * One model of a StatXML document.
 */
public class PMMLModel {
  @XmlElement(name = "ModelDiagnostics")
  private ModelDiagnostics modelDiagnostics;

  public ModelDiagnostics getModelDiagnostics() {
    return modelDiagnostics;
  }
}
