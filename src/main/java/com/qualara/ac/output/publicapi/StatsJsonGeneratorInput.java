package com.qualara.ac.output.publicapi;

/**
 * The documents a model builder hands to a stats JSON generator: PMML and StatXML text, and the
 * client locale (a language code such as "en").
 */
public class StatsJsonGeneratorInput {
  private final String pmml;
  private final String statXml;
  private final String clientLocale;

  /**
   * Any argument may be null; the values are held as given.
   */
  public StatsJsonGeneratorInput(String pmml, String statXml, String clientLocale) {
    this.pmml = pmml;
    this.statXml = statXml;
    this.clientLocale = clientLocale;
  }

  public String getPMML() {
    return pmml;
  }

  public String getStatXml() {
    return statXml;
  }

  /**
   * Copied into the output settings by the generator's constructor.
   */
  public String getClientLocale() {
    return clientLocale;
  }
}
