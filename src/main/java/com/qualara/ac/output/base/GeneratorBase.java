package com.qualara.ac.output.base;

import com.qualara.ac.output.base.tree.NodeBase;
import com.qualara.ac.output.common.TableGenerator;
import com.qualara.ac.output.common.exception.OutputMessageException;

/**
 * One widget's output: extract reads the input, validate says whether there is anything to show,
 * generate renders it.
 */
public interface GeneratorBase {
  /**
   * Returns false when the input has nothing for this widget, which leaves the widget out of the
   * document.
   */
  Boolean extract(String outputWidgetName, OutputSettingBase outputSettings,
      InputContainer inputContainer) throws OutputMessageException;

  Boolean validate();

  /**
   * AbstractStatsJsonGenerator calls this only after extract and validate both return true.
   */
  NodeBase generate(TableGenerator generator);
}
