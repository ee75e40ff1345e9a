package com.qualara.ac.output.base;

/**
 * Settings that a component's generators share.
 */
public abstract class OutputSettingBase {
  /**
   * Set from the input's client locale; it stays null when the generator gets no input.
   */
  private String clientLocale;

  public String getClientLocale() {
    return clientLocale;
  }

  public void setClientLocale(String clientLocale) {
    this.clientLocale = clientLocale;
  }
}
