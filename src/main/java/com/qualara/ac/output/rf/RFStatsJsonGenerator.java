/*
 * Builds the random-trees statistics JSON by overriding the hooks of its base generator: settings,
 * a localization processor for the client locale, a resource loader, the parsed input container
 * and a generator object for each output widget. getInputContainer parses the raw PMML and StatXML
 * inputs and stores them in an InputContainer. It also stores a Notification extracted from the
 * StatXML. Widget generators such as ModelInformation and PredictorImportance later read these
 * entries back by container type. Widget generator classes are loaded by reflection from one of
 * two packages.
 */
package com.qualara.ac.output.rf;

import com.qualara.ac.output.base.GeneratorBase;
import com.qualara.ac.output.base.InputContainer;
import com.qualara.ac.output.base.OutputSettingBase;
import com.qualara.ac.output.base.impl.OutputParamUtil;
import com.qualara.ac.output.common.DataModel;
import com.qualara.ac.output.common.DataModelHelper;
import com.qualara.ac.output.common.LocalizationProcessorBase;
import com.qualara.ac.output.common.Notification;
import com.qualara.ac.output.common.ResourceLoaderBase;
import com.qualara.ac.output.common.exception.OutputMessageException;
import com.qualara.ac.output.common.i18n.as.OutputMessages;
import com.qualara.ac.output.common.settings.ParameterNamesHelper;
import com.qualara.ac.output.publicapi.AbstractStatsJsonGenerator;
import com.qualara.ac.output.publicapi.StatsJsonGeneratorInput;
import com.qualara.ac.output.rf.output.data.LocalizationProcessor;
import com.qualara.ac.output.rf.output.data.RFResourceLoader;
import com.qualara.ac.output.rf.settings.RFOutputSettings;
import com.qualara.ac.output.xmldata.pmml.PMML;
import com.qualara.ac.output.xmldata.statxml.StatXML;
import com.qualara.ac.output.xmldata.statxml.datamodel.Field;
import com.qualara.ac.output.xmldata.statxml.datamodel.FieldFormats;
import com.qualara.ac.outputcommon.data.ContainerType;

import java.util.List;
import java.util.Locale;

public class RFStatsJsonGenerator extends AbstractStatsJsonGenerator {

  /**
   * Parsed class names that are looked up in the shared output package instead of the RF package.
   */
  private static final String RECORDSSUMMARY = "RecordsSummary";
  private static final String CONFUSIONMATRIX = "ConfusionMatrix";

  /**
   * Package prefixes, each ending in a dot, that are put in front of the parsed class name when a
   * widget generator is looked up.
   */
  private static final String CLAZZPATH = "com.qualara.ac.output.rf.output.";
  private static final String COMMONCLAZZPATH = "com.qualara.ac.outputcommon.output.";

  public RFStatsJsonGenerator(StatsJsonGeneratorInput input) throws OutputMessageException {
    super(input);
  }

  @Override
  public OutputSettingBase generateSetting(){
    return new RFOutputSettings();
  }

  @Override
  public DataModel getOutputStatJsonDataModel(InputContainer container) {
    // Both stay null when the container holds no StatXML, so the data model is then built from
    // null fields and formats.
    List<Field> statxmlFields = null;
    FieldFormats fieldFormats = null;
    StatXML statXml = (StatXML) container.getContainerWhithoutException(ContainerType.STATXML);
    if (statXml != null) {
      statxmlFields = statXml.getDataModel().getFieldList();
      fieldFormats = statXml.getDataModel().getFieldFormats();
    }
    return DataModelHelper.createDataModel(statxmlFields, fieldFormats, null, null,
        null);  }

  @Override
  public LocalizationProcessorBase getLocalizationProcessor() {
    // The locale is built from the client locale string in the settings, so outputSettings must
    // already be populated when this is called.
    return new LocalizationProcessor(new Locale(super.outputSettings.getClientLocale()));
  }

  @Override
  public ResourceLoaderBase getResourceLoader() {
    return new RFResourceLoader();
  }

  @Override
  public InputContainer getInputContainer() throws OutputMessageException {
    // With no input object at all, null is returned instead of an exception, unlike the missing
    // PMML or StatXML cases below.
    if (statsJsonGeneratorInput == null) {
      return null;
    }
    InputContainer inputContainer = new InputContainer();
    // A document that is absent is reported as Container_Missing, while one that parses to null is
    // reported as Bad_XML_File.
    if (statsJsonGeneratorInput.getPMML() == null)
      throw new OutputMessageException(OutputMessages.Container_Missing, "PMML");

    PMML pmml =
        (PMML) parsePMMLStatXML(statsJsonGeneratorInput.getPMML(), "PMML.xml", PMML.class);
    if (pmml == null)
      throw new OutputMessageException(OutputMessages.Bad_XML_File, "PMML");
    inputContainer.push(ContainerType.PMML, pmml, PMML.class);

    if (statsJsonGeneratorInput.getStatXml() == null)
      throw new OutputMessageException(OutputMessages.Container_Missing, "StatXML");

    StatXML statXML = (StatXML) parsePMMLStatXML(statsJsonGeneratorInput.getStatXml(),
        "StatXML.xml", StatXML.class);
    if (statXML == null)
      throw new OutputMessageException(OutputMessages.Bad_XML_File, "STATXML");
    inputContainer.push(ContainerType.STATXML, statXML, StatXML.class);

    // The notification is taken from the already parsed StatXML and pushed last, so generators can
    // fetch it from the container by NOTIFICATION type.
    Notification notification = new Notification();
    notification.Extract(statXML);
    inputContainer.push(ContainerType.NOTIFICATION, notification, Notification.class);
    return inputContainer;
  }

  @Override
  public GeneratorBase getGeneratorByOutputWidgetName(String outputWidgetName) throws Exception {
    // The widget name is reduced to a simple class name and then given a package prefix; for
    // example ConfusionMatrix becomes com.qualara.ac.outputcommon.output.ConfusionMatrix, and any
    // other name becomes com.qualara.ac.output.rf.output plus that name.
    String clazzName =
        ParameterNamesHelper.parserVizClass(OutputParamUtil.getClassName(outputWidgetName));
    // Records summary and confusion matrix are shared generators; the rest are RF specific
    if (clazzName.equals(RECORDSSUMMARY) || clazzName.equals(CONFUSIONMATRIX)) {
      clazzName = COMMONCLAZZPATH + clazzName;
    } else {
      clazzName = CLAZZPATH + clazzName;
    }
    // The resolved class needs an accessible no-argument constructor and must implement
    // GeneratorBase; otherwise the reflection call or the cast throws, and this method passes the
    // exception on.
    return (GeneratorBase) Class.forName(clazzName).getDeclaredConstructor().newInstance();
  }

  @Override
  public String componentName() {
    // Fixed short identifier of this component reported to the base class.
    return "rf";
  }

}
