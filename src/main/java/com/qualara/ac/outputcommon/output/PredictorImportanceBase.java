/*
 * Renders the predictor importance bar chart from lists that a component's extract fills, paired
 * by position. When the importance list is empty, validate drops the widget. generate passes the
 * names, the importances and the more than ten flag to the template, together with any
 * notification.
 */
package com.qualara.ac.outputcommon.output;

import com.qualara.ac.output.base.GeneratorBase;
import com.qualara.ac.output.base.tree.LeafJson;
import com.qualara.ac.output.base.tree.NodeBase;
import com.qualara.ac.output.common.Notification;
import com.qualara.ac.output.common.TableGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The predictor importance bar chart; a component's extract fills the names and importances.
 */
public abstract class PredictorImportanceBase implements GeneratorBase {
  /**
   * It stays null unless a subclass sets it, and LeafJson then writes no notifications.
   */
  protected Notification notification;
  protected List<String> predictorNames = new ArrayList<String>();
  protected List<Double> predictorImportances = new ArrayList<Double>();
  /**
   * It is only passed to the template here; a subclass decides its value.
   */
  protected boolean isMoreThanTen = false;

  @Override
  public Boolean validate() {
    // An empty importance list leaves the widget out of the document.
    return !predictorImportances.isEmpty();
  }

  @Override
  public NodeBase generate(TableGenerator generator) {
    Map<String, Object> output = new HashMap<String, Object>();
    output.put("predictorNames", predictorNames);
    output.put("predictorImportances", predictorImportances);
    output.put("isMoreThanTen", isMoreThanTen);
    String json =
        generator.Generator("com/qualara/ac/outputcommon/vm/PredictorImportance.vm", output);
    return new LeafJson("PredictorImportance", LeafJson.JSON_TYPE.barChart, "PredictorImportance",
        json, notification);
  }
}
