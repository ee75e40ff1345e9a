/*
 * Builds the confusion matrix widget from the first model's diagnostics. extract looks for the
 * first multivariate group that has both category values and confusion counts. It cuts the flat
 * counts into square rows and sums the diagonal for the percent correct. generate passes the
 * categories, rows and percent correct to the template.
 */
package com.qualara.ac.outputcommon.output;

import com.qualara.ac.output.base.GeneratorBase;
import com.qualara.ac.output.base.InputContainer;
import com.qualara.ac.output.base.OutputSettingBase;
import com.qualara.ac.output.base.tree.LeafJson;
import com.qualara.ac.output.base.tree.NodeBase;
import com.qualara.ac.output.common.TableGenerator;
import com.qualara.ac.output.xmldata.statxml.ModelDiagnostics;
import com.qualara.ac.output.xmldata.statxml.common.Coordinates;
import com.qualara.ac.output.xmldata.statxml.common.MultivariateData;
import com.qualara.ac.output.xmldata.statxml.common.StatisticName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The confusion matrix pivot table: observed categories down, predicted across.
 */
public class ConfusionMatrix implements GeneratorBase {
  private String[] categories;
  /**
   * extract appends to this list without clearing it first.
   */
  private final List<List<Integer>> rows = new ArrayList<List<Integer>>();
  private double percentCorrect;

  @Override
  public Boolean extract(String outputWidgetName, OutputSettingBase outputSettings,
      InputContainer inputContainer) {
    // Uses the same first model lookup as RecordsSummary; when there is no StatXML or no model,
    // the widget is left out.
    ModelDiagnostics modelDiagnostics = RecordsSummary.getModelDiagnostics(inputContainer);
    if (modelDiagnostics == null) {
      return false;
    }
    // Groups that lack either coordinate set are skipped. The first group that has both is used,
    // and any later group is ignored.
    for (MultivariateData multivariateData : modelDiagnostics.getMultivariateData()) {
      Coordinates countCoordinates = multivariateData
          .getCoordsByFeatureStatistic("statistic", StatisticName.confusionMatrix);
      Coordinates categoryCoordinates = multivariateData
          .getCoordsByFeatureStatistic("statistic", StatisticName.categoryValues);
      if (countCoordinates != null && categoryCoordinates != null) {
        categories = categoryCoordinates.getArray().asStringArray();
        // The counts hold size times size integers, read row by row.
        List<Integer> counts = Arrays.asList(countCoordinates.getArray().asIntArray());
        int size = categories.length;
        int correct = 0;
        // The counts are listed row by row, so the diagonal holds the correct predictions.
        for (int row = 0; row < size; row++) {
          // Each row is a view of the counts list; for example 70 5 10 13 with two categories
          // gives [70,5] and [10,13].
          rows.add(counts.subList(row * size, row * size + size));
          // Index row * size + row is the diagonal; in that example 70 + 13 = 83 correct.
          correct += counts.get(row * size + row);
        }
        // 100.0 * 83 / 98 is about 84.69. If every count is zero the result is NaN, which the
        // generator writes as is.
        percentCorrect = 100.0 * correct / counts.stream().mapToInt(Integer::intValue).sum();
        return true;
      }
    }
    // With no matching group, for example for a regression model, the widget is dropped from the
    // outputs.
    return false;
  }

  @Override
  public Boolean validate() {
    // extract has already checked everything the output needs.
    return true;
  }

  @Override
  public NodeBase generate(TableGenerator generator) {
    Map<String, Object> output = new HashMap<String, Object>();
    output.put("categories", categories);
    output.put("rows", rows);
    output.put("percentCorrect", percentCorrect);
    String json = generator.Generator("com/qualara/ac/outputcommon/vm/ConfusionMatrix.vm", output);
    return new LeafJson("ConfusionMatrix", LeafJson.JSON_TYPE.pivotTable, "ConfusionMatrix", json,
        null);
  }
}
