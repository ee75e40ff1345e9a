package com.qualara.ac.output.common.i18n.as;

/**
 * Input error messages; {0} names the input or the fault.
 */
public enum OutputMessages {
  /**
   * The texts go through MessageFormat, so a single quote in them would need doubling.
   */
  Container_Missing("Missing input: {0}"),
  Bad_XML_File("Bad XML file: {0}");

  private final String text;

  OutputMessages(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
