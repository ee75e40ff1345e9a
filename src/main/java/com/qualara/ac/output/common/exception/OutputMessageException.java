package com.qualara.ac.output.common.exception;

import com.qualara.ac.output.common.i18n.as.OutputMessages;

import java.text.MessageFormat;

/**
 * An input error, with its message formatted from the message's text and the arguments.
 */
public class OutputMessageException extends Exception {

  public OutputMessageException(OutputMessages message, String... arguments) {
    // MessageFormat fills {0} from the first argument: Container_Missing with "PMML" gives
    // "Missing input: PMML".
    super(MessageFormat.format(message.getText(), (Object[]) arguments));
  }
}
