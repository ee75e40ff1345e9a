package com.qualara.ac.output.xmldata.pmml;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * A PMML document; it is only checked to be one.
 */
@XmlRootElement(name = "PMML")
public class PMML {
}
