/*
 * Runs the random trees generator end to end on the example PMML and StatXML files and checks the
 * JSON it returns. The variants of the StatXML are made by plain text replacement, so each
 * replaced snippet must appear in the example file exactly as written. The data helper picks an
 * output by position, and that position follows the requested widget order after any dropped
 * widgets are skipped.
 */
package com.qualara.ac.output.rf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualara.ac.output.common.exception.OutputMessageException;
import com.qualara.ac.output.publicapi.StatsJsonGeneratorInput;
import com.qualara.ac.output.rf.output.PredictorImportance;
import com.qualara.ac.outputcommon.output.ConfusionMatrix;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.Test;

public class RFStatsJsonGeneratorTest {
  private final String pmml;
  private final String statXml;

  public RFStatsJsonGeneratorTest() throws Exception {
    // These paths resolve against the working directory.
    pmml = Files.readString(Path.of("examples/PMML.xml"));
    statXml = Files.readString(Path.of("examples/StatXML.xml"));
  }

  private static JsonObject generate(String pmml, String statXml, String... widgets)
      throws Exception {
    String json = new RFStatsJsonGenerator(new StatsJsonGeneratorInput(pmml, statXml, "en"))
        .generateStatsJson(Arrays.asList(widgets));
    return JsonParser.parseString(json).getAsJsonObject();
  }

  /**
   * The output index counts only the widgets that passed extract and validate.
   */
  private static JsonObject data(JsonObject document, int output) {
    return document.getAsJsonArray("outputs").get(output).getAsJsonObject().getAsJsonObject("data");
  }

  @Test
  public void documentHoldsDataModelAndEveryWidget() throws Exception {
    JsonObject document = generate(pmml, statXml, "ModelInformation", "PredictorImportance",
        "RecordsSummary", "ConfusionMatrix");
    assertEquals("rf", document.get("component").getAsString());
    // The serialized data model carries the fields list but not the transient extras.
    assertEquals(5, document.getAsJsonObject("dataModel").getAsJsonArray("fields").size());
    assertEquals(4, document.getAsJsonArray("outputs").size());

    // Index 2 is RecordsSummary because all four widgets pass. A total of 100 at 98 percent means
    // 98 included and 2 excluded.
    JsonObject records = data(document, 2);
    assertEquals(100, records.get("total").getAsDouble(), 0);
    assertEquals(98, records.get("includedPercent").getAsDouble(), 0);

    // The file's counts 70 5 10 13 form a 2 by 2 matrix, and its diagonal 83 over the total 98
    // gives the percent correct.
    JsonObject matrix = data(document, 3);
    assertEquals("[[70,5],[10,13]]", matrix.get("rows").toString());
    assertEquals(100.0 * 83 / 98, matrix.get("percentCorrect").getAsDouble(), 1e-9);
  }

  @Test
  public void modelInformationFollowsTargetAndImbalanceHandling() throws Exception {
    JsonObject classification = data(generate(pmml, statXml, "ModelInformation"), 0);
    assertEquals("Random Trees Classification",
        classification.get("modelBuildingMethod").getAsString());
    assertEquals(4, classification.get("numOfPredictors").getAsInt());
    // This is 1 minus the file's modelAccuracy of 0.8469.
    assertEquals(0.1531, classification.get("misclassificationRate").getAsDouble(), 1e-9);
    assertEquals(6, classification.get("NumberOfCategories").getAsInt());

    // The replacements turn a false parameter value to true, add a Gmean of 0.8, and put a two
    // value truePositiveRate array where the confusion counts were.
    String imbalanced = statXml.replace("<Value>false</Value>", "<Value>true</Value>")
        .replace("modelAccuracy=", "Gmean=\"0.8\" modelAccuracy=")
        .replace("\"confusionMatrix\"><Array>70 5 10 13", "\"truePositiveRate\"><Array>0.9 0.7");
    JsonObject imbalance = data(generate(pmml, imbalanced, "ModelInformation"), 0);
    assertEquals(0.8, imbalance.get("gMean").getAsDouble(), 0);
    assertEquals("[\"no\",\"yes\"]", imbalance.get("truePositiveCategories").toString());
    assertEquals("[0.9,0.7]", imbalance.get("truePositiveRates").toString());
    assertEquals(5, imbalance.get("NumberOfCategories").getAsInt());

    // A continuous target is a regression; its StatXML has no confusion matrix, so that widget
    // is left out.
    String regression = statXml.replace("<Value>churn</Value>", "<Value>income</Value>")
        .replace("modelAccuracy=\"0.8469\"", "RMSE=\"2.5\" RSquare=\"0.7\"")
        .replace("\"confusionMatrix\"", "\"none\"");
    // With the confusionMatrix coordinates renamed, ConfusionMatrix.extract returns false, so the
    // document keeps only ModelInformation.
    JsonObject document = generate(pmml, regression, "ModelInformation", "ConfusionMatrix");
    assertEquals(1, document.getAsJsonArray("outputs").size());
    JsonObject model = data(document, 0);
    assertEquals("Random Trees Regression", model.get("modelBuildingMethod").getAsString());
    assertEquals(2.5, model.get("rootMeanSquaredError").getAsDouble(), 0);
    // This is 1 minus the RSquare of 0.7.
    assertEquals(0.3, model.get("relativeError").getAsDouble(), 1e-9);
    assertEquals(7, model.get("NumberOfCategories").getAsInt());
  }

  @Test
  public void predictorImportanceKeepsPositiveValuesSortedWithTheirNames() throws Exception {
    JsonObject output = generate(pmml, statXml, "PredictorImportance")
        .getAsJsonArray("outputs").get(0).getAsJsonObject();
    // age 0.1, income 0, region 0.6, tenure 0.1: income is dropped and the tie keeps its order.
    assertEquals("[\"region\",\"age\",\"tenure\"]",
        output.getAsJsonObject("data").get("predictorNames").toString());
    assertEquals("[0.6,0.1,0.1]",
        output.getAsJsonObject("data").get("predictorImportances").toString());
    // Its count agrees with the 2 excluded records seen in the records summary.
    assertEquals("[\"2 records with missing values were excluded.\"]",
        output.get("notifications").toString());
  }

  @Test
  public void widgetNamesLoseQualifierAndVizSuffix() throws Exception {
    // A null input is allowed: the constructor then leaves the client locale unset, and no input
    // is read here.
    RFStatsJsonGenerator generator = new RFStatsJsonGenerator(null);
    // The asserted classes show that the qualifier before the dot and the suffix after the
    // underscore do not affect which generator is chosen.
    assertTrue(generator.getGeneratorByOutputWidgetName("rf.PredictorImportance_barChart")
        instanceof PredictorImportance);
    assertTrue(generator.getGeneratorByOutputWidgetName("common.ConfusionMatrix_pivotTable")
        instanceof ConfusionMatrix);
  }

  @Test
  public void inputErrorsAreReported() throws Exception {
    // Null is the result only when there is no input container.
    assertNull(new RFStatsJsonGenerator(null).generateStatsJson(Arrays.asList("ModelInformation")));
    // The message is the Container_Missing text with the input's name filled in.
    assertError("Missing input: PMML", null, statXml);
    assertError("Missing input: StatXML", pmml, null);
    // The truncated document fails to unmarshal, so the parse gives null and the Bad_XML_File
    // message follows.
    assertError("Bad XML file: PMML", "<PMML>", statXml);
    assertError("Bad XML file: STATXML", pmml, pmml);
  }

  private void assertError(String message, String pmml, String statXml) throws Exception {
    try {
      generate(pmml, statXml, "ModelInformation");
      // fail throws an AssertionError, which the catch below does not take. A generation that
      // succeeds therefore fails the test with the expected message as its text.
      fail(message);
    } catch (OutputMessageException e) {
      assertEquals(message, e.getMessage());
    }
  }
}
