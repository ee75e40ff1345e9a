/*
 * Builds the records summary widget from the first model's includedRecords and excludedRecords
 * statistics. extract stores both counts, and generate derives the total and the included percent
 * for the template. getModelDiagnostics is shared with ConfusionMatrix.
 */
package com.qualara.ac.outputcommon.output;

import com.qualara.ac.output.base.GeneratorBase;
import com.qualara.ac.output.base.InputContainer;
import com.qualara.ac.output.base.OutputSettingBase;
import com.qualara.ac.output.base.tree.LeafJson;
import com.qualara.ac.output.base.tree.NodeBase;
import com.qualara.ac.output.common.TableGenerator;
import com.qualara.ac.output.xmldata.statxml.ModelDiagnostics;
import com.qualara.ac.output.xmldata.statxml.StatXML;
import com.qualara.ac.output.xmldata.statxml.common.StatisticName;
import com.qualara.ac.outputcommon.data.ContainerType;

import java.util.HashMap;
import java.util.Map;

/**
 * The records summary pivot table: records included in and excluded from the model.
 */
public class RecordsSummary implements GeneratorBase {
  /**
   * These are held as doubles because getStatistic returns NaN for a missing attribute.
   */
  private double included;
  private double excluded;

  @Override
  public Boolean extract(String outputWidgetName, OutputSettingBase outputSettings,
      InputContainer inputContainer) {
    ModelDiagnostics modelDiagnostics = getModelDiagnostics(inputContainer);
    if (modelDiagnostics == null) {
      return false;
    }
    included = modelDiagnostics.getStatistic(StatisticName.includedRecords);
    excluded = modelDiagnostics.getStatistic(StatisticName.excludedRecords);
    // A missing count makes extract return false, so the widget is left out rather than shown with
    // NaN.
    return !Double.isNaN(included) && !Double.isNaN(excluded);
  }

  /** The first model's diagnostics in the StatXML container, or null. */
  static ModelDiagnostics getModelDiagnostics(InputContainer inputContainer) {
    // The container holds the parsed StatXML object, so the cast matches what was pushed under
    // STATXML.
    StatXML statXML = (StatXML) inputContainer.getContainerWhithoutException(ContainerType.STATXML);
    // Only the first model is read. A missing StatXML or an empty model list gives null, and
    // callers treat that as no output.
    return statXML == null || statXML.getPMMLModelList().isEmpty() ? null
        : statXML.getPMMLModelList().get(0).getModelDiagnostics();
  }

  @Override
  public Boolean validate() {
    // extract has already checked that both counts are present.
    return true;
  }

  @Override
  public NodeBase generate(TableGenerator generator) {
    Map<String, Object> output = new HashMap<String, Object>();
    output.put("included", included);
    output.put("excluded", excluded);
    output.put("total", included + excluded);
    // For example 98 included and 2 excluded give a total of 100 and 98 percent. If both are zero
    // the result is NaN, which the template still receives as JSON.
    output.put("includedPercent", 100 * included / (included + excluded));
    String json = generator.Generator("com/qualara/ac/outputcommon/vm/RecordsSummary.vm", output);
    return new LeafJson("RecordsSummary", LeafJson.JSON_TYPE.pivotTable, "RecordsSummary", json,
        null);
  }
}
