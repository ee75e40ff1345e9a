/*
 * Fills the inherited predictorNames and predictorImportances lists with the predictors whose Gini
 * importance is positive, reading them from the first PMML model's diagnostics in the StatXML.
 * Both lists are then sorted with one shared index order. It also stores the container's
 * Notification and sets isMoreThanTen when more than ten predictors remain. extract returns false
 * if the StatXML or PMML is missing.
 */
package com.qualara.ac.output.rf.output;

import com.qualara.ac.output.base.InputContainer;
import com.qualara.ac.output.base.OutputSettingBase;
import com.qualara.ac.output.common.Notification;
import com.qualara.ac.output.common.Sort;
import com.qualara.ac.output.common.exception.OutputMessageException;
import com.qualara.ac.output.common.i18n.as.OutputMessages;
import com.qualara.ac.output.xmldata.pmml.PMML;
import com.qualara.ac.output.xmldata.statxml.ModelDiagnostics;
import com.qualara.ac.output.xmldata.statxml.PMMLModel;
import com.qualara.ac.output.xmldata.statxml.StatXML;
import com.qualara.ac.output.xmldata.statxml.common.Coordinates;
import com.qualara.ac.output.xmldata.statxml.common.MultivariateData;
import com.qualara.ac.output.xmldata.statxml.common.StatisticName;
import com.qualara.ac.output.xmldata.statxml.datamodel.Field;
import com.qualara.ac.outputcommon.data.ContainerType;
import com.qualara.ac.outputcommon.output.PredictorImportanceBase;

import java.util.Arrays;
import java.util.List;

public class PredictorImportance extends PredictorImportanceBase {

  @Override
  public Boolean extract(String outputWidgetName, OutputSettingBase outputSettings,
      InputContainer inputContainer) throws OutputMessageException {

    // The notification is taken before the null checks, so it is set even when extraction returns
    // false.
    this.notification =
        (Notification) inputContainer.getContainerWhithoutException(ContainerType.NOTIFICATION);

    StatXML statXML = (StatXML) inputContainer.getContainerWhithoutException(ContainerType.STATXML);
    if (statXML == null) {
      return false;
    }

    PMML pmml = (PMML) inputContainer.getContainerWhithoutException(ContainerType.PMML);
    if (pmml == null) {
      return false;
    }

    try {

      List<PMMLModel> pmmlModels = statXML.getPMMLModelList();
      if (pmmlModels != null && !pmmlModels.isEmpty()) {
        PMMLModel pmmlModel = pmmlModels.get(0);
        if (pmmlModel != null) {
          ModelDiagnostics modelDiagnostics = pmmlModel.getModelDiagnostics();
          if (modelDiagnostics != null) {
            List<MultivariateData> multivariateDataList = modelDiagnostics.getMultivariateData();
            for (int i = 0; i < multivariateDataList.size(); i++) {
              MultivariateData multivariateData = multivariateDataList.get(i);
              if (multivariateData.getDescription()
                  .equals("Predictor importance")) {
              }
              // Index and value coordinates are used only when both exist in the same entry;
              // entries lacking either are skipped.
              Coordinates piIndexCoordinates = multivariateData
                  .getCoordsByFeatureStatistic("statistic", StatisticName.predictorIndex);

              Coordinates piValuesCoordinates = multivariateData
                  .getCoordsByFeatureStatistic("statistic", StatisticName.GiniImportance);

              if (piIndexCoordinates != null && piValuesCoordinates != null) {
                // Predictor indexes point into the StatXML data model's field list and are matched
                // to importance values by position, so both arrays are expected to have the same
                // order and length.
                List<Integer> predictorNameIndexes =
                    Arrays.asList(piIndexCoordinates.getArray().asIntArray());
                List<Double> giniImportanceValues =
                    Arrays.asList(piValuesCoordinates.getArray().asDoubleArray());

                List<Field> fields = statXML.getDataModel().getFieldList();

                for (int giniImpValuesIdx = 0; giniImpValuesIdx < giniImportanceValues
                    .size(); giniImpValuesIdx++) {
                  Double giniImpValue = giniImportanceValues.get(giniImpValuesIdx);
                  // For example, importances 0.4, 0 and 0.1 keep the first and third predictors
                  // with their names.
                  if (giniImpValue > 0) {
                    // Ignore all predictors with 0 importance
                    predictorNames.add(fields.get(predictorNameIndexes.get(giniImpValuesIdx))
                        .getName());
                    predictorImportances.add(giniImportanceValues.get(giniImpValuesIdx));
                  }
                }

              }

            }
          }
        }
      }


      // Eleven or more kept predictors set the flag; exactly ten leaves it false.
      if (predictorImportances.size() > 10) {
        isMoreThanTen = true;
      } else {
        isMoreThanTen = false;
      }
      // One index order is computed from the importances and applied to both lists, so each name
      // stays paired with its value.
      List<Integer> sortIndexTemp = Sort.getsortindex(predictorImportances);
      predictorNames = Sort.sortByIndex(predictorNames, sortIndexTemp);
      predictorImportances = Sort.sortByIndex(predictorImportances, sortIndexTemp);

    } catch (NullPointerException e) {
      throw new OutputMessageException(OutputMessages.Bad_XML_File, e.getLocalizedMessage(),
          "[COMMON]");
    }

    return true;
  }
}
