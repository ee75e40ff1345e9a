/*
 * Gathers summary facts about a random-trees model from the StatXML and PMML in the input
 * container. It renders them as a pivot-table JSON leaf through the ModelInformation.vm template.
 * extract must run before generate, because it fills the fields that generate only reads: the
 * target name, predictor count, classification or regression method, and the diagnostics of the
 * first PMML model. The numberOfCategories counter starts at 4 and is raised according to which
 * diagnostics branch ran.
 */
package com.qualara.ac.output.rf.output;

import com.qualara.ac.output.base.GeneratorBase;
import com.qualara.ac.output.base.InputContainer;
import com.qualara.ac.output.base.OutputSettingBase;
import com.qualara.ac.output.base.tree.LeafJson;
import com.qualara.ac.output.base.tree.NodeBase;
import com.qualara.ac.output.common.TableGenerator;
import com.qualara.ac.output.common.exception.OutputMessageException;
import com.qualara.ac.output.xmldata.pmml.PMML;
import com.qualara.ac.output.xmldata.statxml.ModelDiagnostics;
import com.qualara.ac.output.xmldata.statxml.PMMLModel;
import com.qualara.ac.output.xmldata.statxml.StatXML;
import com.qualara.ac.output.xmldata.statxml.Value;
import com.qualara.ac.output.xmldata.statxml.common.Coordinates;
import com.qualara.ac.output.xmldata.statxml.common.MultivariateData;
import com.qualara.ac.output.xmldata.statxml.common.StatisticName;
import com.qualara.ac.output.xmldata.statxml.datamodel.DataModel;
import com.qualara.ac.output.xmldata.statxml.datamodel.Field;
import com.qualara.ac.outputcommon.data.ContainerType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelInformation implements GeneratorBase {
  /**
   * These defaults reach the output when extract leaves a field unchanged. regressionWeightField
   * has no setter in this class, so its label and index are added in generate only if it is
   * non-empty.
   */
  private String target = "";
  private String regressionWeightField = "";
  private String modelBuildingMethod;
  /**
   * The arrays start empty rather than null, so numOfTruePositiveCategories is 0 unless imbalance
   * diagnostics supply categories.
   */
  private String[] truePositiveCategories = new String[0];
  private int numOfPredictors = 0;
  private double modelAccuracy = 0.0;
  private double rmse = 0.0;
  private double rSquare = 0.0;
  private double gMean = 0.0;
  private Double[] truePositiveRates = new Double[0];

  private String msgKey;

  public String getMsgKey() {
    return msgKey;
  }

  public void setMsgKey(String msgKey) {
    this.msgKey = msgKey;
  }

  /**
   * Starts at 4; extract adds 1 for imbalance classification, 2 for plain classification and 3 for
   * regression, giving 5, 6 or 7. It stays 4 when no diagnostics are found.
   */
  private int numberOfCategories = 4;
  private boolean isClassificationModel = true;
  private boolean handleImbalanceData = false;

  public String getTarget() {
    return target;
  }

  @Override
  public Boolean extract(String outputWidgetName, OutputSettingBase outputSettings,
      InputContainer inputContainer) throws OutputMessageException {

    StatXML statXML = (StatXML) inputContainer.getContainerWhithoutException(ContainerType.STATXML);
    if (statXML == null) {
      return false;
    }

    PMML pmml = (PMML) inputContainer.getContainerWhithoutException(ContainerType.PMML);
    if (pmml == null) {
      return false;
    }

    // The parameter is compared as text, so only the exact string "true" turns imbalance handling
    // on.
    handleImbalanceData = statXML.getParameterValue("handleImbalanceData").equals("true");
    target = statXML.getParameterValue("targetField");
    // numOfPredictors stays 0 when the input field list parameter is absent.
    List<Value> predictorFields = statXML.getParameterListValue("inputFieldList");
    if (predictorFields != null) {
      numOfPredictors = predictorFields.size();
    }

    DataModel dataModel = statXML.getDataModel();

    // The target field's measure picks the branch: a continuous field means regression and any
    // other measure means classification. The method key chosen here is localized later in
    // generate.
    Field targetField = dataModel.getFieldByName(this.target);
    if (targetField.getMeasure().equals(Field.Field_Type.continuous)) {
      isClassificationModel = false;
      modelBuildingMethod = "Random_Trees_Regression";
    } else {
      isClassificationModel = true;
      modelBuildingMethod = "Random_Trees_Classification";
    }

    // Only the first PMML model's diagnostics are read; a null or empty value anywhere along this
    // chain leaves all statistics at their defaults.
    List<PMMLModel> pmmlModels = statXML.getPMMLModelList();
    if (pmmlModels != null && !pmmlModels.isEmpty()) {
      PMMLModel pmmlModel = pmmlModels.get(0);
      if (pmmlModel != null) {
        ModelDiagnostics modelDiagnostics = pmmlModel.getModelDiagnostics();
        if (modelDiagnostics != null) {
          if (isClassificationModel) {
            if (handleImbalanceData) {
              gMean = modelDiagnostics.getStatistic(StatisticName.Gmean);
              numberOfCategories += 1;

              // Every multivariate entry is scanned, so if several entries carry category values
              // or true positive rates, the last one found wins.
              List<MultivariateData> multivariateDataList = modelDiagnostics.getMultivariateData();
              for (int i = 0; i < multivariateDataList.size(); i++) {
                MultivariateData multivariateData = multivariateDataList.get(i);
                if (multivariateData.getDescription()
                    .equals("Imbalance Classification Diagnostics")) {
                }

                Coordinates categoryValuesCoordinates = multivariateData
                    .getCoordsByFeatureStatistic("statistic", StatisticName.categoryValues);
                if (categoryValuesCoordinates != null) {
                  truePositiveCategories = categoryValuesCoordinates.getArray().asStringArray();
                }
                Coordinates truePositiveRateValuesCoordinates =
                    multivariateData.getCoordsByFeatureStatistic("statistic",
                        StatisticName.truePositiveRate);
                if (truePositiveRateValuesCoordinates != null) {
                  truePositiveRates = truePositiveRateValuesCoordinates.getArray().asDoubleArray();
                }

              }
            } else {
              // Accuracy also feeds misclassificationRate, which generate writes as 1 minus
              // accuracy.
              modelAccuracy = modelDiagnostics.getStatistic(StatisticName.modelAccuracy);
              numberOfCategories += 2;
            }
          } else {

            // RMSE and R squared are filled only for a continuous target, so classification output
            // keeps them at 0.
            rmse = modelDiagnostics.getStatistic(StatisticName.RMSE);
            rSquare = modelDiagnostics.getStatistic(StatisticName.RSquare);
            numberOfCategories += 3;
          }
        }
      }
    }

    return true;

  }

  @Override
  public Boolean validate() {
    return true;
  }

  @Override
  public NodeBase generate(TableGenerator generator) {
    // cellLabels and cellIndex run in parallel: the target is at 0, the weight field at 1 when
    // present, then the localized method. For example, without a weight field the labels are the
    // target and the method, with indexes 0 and 1.
    Map<String, Object> output = new HashMap<String, Object>();
    List<String> cellLabels = new ArrayList<String>();
    List<Object> cellIndex = new ArrayList<Object>();
    int index = 0;

    cellLabels.add(target);
    cellIndex.add(index);
    index++;
    if (regressionWeightField.length() > 0) {
      cellLabels.add(regressionWeightField);
      cellIndex.add(index);
      index++;
    }
    String randomTreesStr = generator.getProcessor().process(modelBuildingMethod);
    cellLabels.add(randomTreesStr);
    cellIndex.add(index);

    output.put("cellLabel", cellLabels);
    output.put("cellIndex", cellIndex);
    output.put("target", target);
    // Booleans are written as the strings "true" and "false" for the template.
    output.put("isClassificationModel", isClassificationModel ? "true" : "false");
    output.put("handleImbalanceData", handleImbalanceData ? "true" : "false");
    output.put("modelBuildingMethod", randomTreesStr);
    output.put("numOfPredictors", numOfPredictors);
    output.put("modelAccuracy", modelAccuracy);
    // For example, an accuracy of 0.85 gives a misclassification rate of 0.15. For regression,
    // accuracy stays 0, so the rate written is 1.
    output.put("misclassificationRate", (1 - modelAccuracy));
    output.put("rootMeanSquaredError", rmse);

    // A NaN R squared is written as NaN for both values. Otherwise relative error is 1 minus R
    // squared, so for example 0.7 gives 0.3 and variance explained 0.7.
    if (Double.isNaN(rSquare)) {
      output.put("relativeError", Double.NaN);
      output.put("varianceExplained", Double.NaN);
    } else {
      output.put("relativeError", 1 - rSquare);
      output.put("varianceExplained", rSquare);
    }
    output.put("gMean", gMean);
    output.put("numOfTruePositiveCategories",
        truePositiveCategories != null ? truePositiveCategories.length : 0);
    output.put("truePositiveCategories", truePositiveCategories);
    output.put("truePositiveRates", truePositiveRates);
    output.put("NumberOfCategories",numberOfCategories);
    //ModelInformation.vm for pivotTable
    String json = generator.Generator("com/qualara/ac/output/rf/vm/ModelInformation.vm", output);
    // When a message key is set, its localized text goes into a map keyed by the raw key and is
    // attached to the leaf. Otherwise the leaf is built without a message map.
    if (getMsgKey() != null) {
      Map<String, String> msgMap = new HashMap<String, String>();
      msgMap.put(getMsgKey(), generator.getProcessor().process(getMsgKey()));
      return new LeafJson("ModelInformation", LeafJson.JSON_TYPE.pivotTable, "ModelInformation", json,
          null, msgMap);
    } else {
      return new LeafJson("ModelInformation", LeafJson.JSON_TYPE.pivotTable, "ModelInformation", json,
          null);
    }
  }

}
