package com.qualara.ac.output.rf.output.data;

import com.qualara.ac.output.common.LocalizationProcessorBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The random trees texts, from the rf resource bundle in the client locale.
 */
public class LocalizationProcessor extends LocalizationProcessorBase {

  public LocalizationProcessor(Locale locale) {
    // getBundle falls back to the default locale and then the base bundle, and throws
    // MissingResourceException when none exists.
    super(ResourceBundle.getBundle("com.qualara.ac.output.rf.output.data.rf", locale));
  }
}
