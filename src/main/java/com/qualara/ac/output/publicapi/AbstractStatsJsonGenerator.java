/*
 * Drives one stats JSON document from a component's input. A subclass supplies the settings, the
 * parsed input container, a generator for each widget name, the texts, the template loader and the
 * data model. generateStatsJson runs extract, then validate, then generate for each requested
 * widget in the given order, and keeps only the widgets that pass. It then writes the component
 * name, the data model and the outputs as pretty printed JSON.
 */
package com.qualara.ac.output.publicapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qualara.ac.output.base.GeneratorBase;
import com.qualara.ac.output.base.InputContainer;
import com.qualara.ac.output.base.OutputSettingBase;
import com.qualara.ac.output.common.DataModel;
import com.qualara.ac.output.common.LocalizationProcessorBase;
import com.qualara.ac.output.common.ResourceLoaderBase;
import com.qualara.ac.output.common.TableGenerator;
import com.qualara.ac.output.common.exception.OutputMessageException;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

import java.io.StringReader;
import java.util.List;
import javax.xml.transform.stream.StreamSource;

/**
 * Turns a component's input into one stats JSON document.
 */
public abstract class AbstractStatsJsonGenerator {
  /**
   * Shared by every document; special floating point values are allowed, so a NaN from a statistic
   * is written instead of making Gson throw.
   */
  private static final Gson GSON =
      new GsonBuilder().serializeSpecialFloatingPointValues().setPrettyPrinting().create();

  protected StatsJsonGeneratorInput statsJsonGeneratorInput;
  protected OutputSettingBase outputSettings;

  protected AbstractStatsJsonGenerator(StatsJsonGeneratorInput input) {
    statsJsonGeneratorInput = input;
    // generateSetting is called during construction, before a subclass's own field initializers
    // have run.
    outputSettings = generateSetting();
    // With a null input the settings keep no client locale.
    if (input != null) {
      outputSettings.setClientLocale(input.getClientLocale());
    }
  }

  public abstract OutputSettingBase generateSetting();

  public abstract DataModel getOutputStatJsonDataModel(InputContainer container);

  public abstract LocalizationProcessorBase getLocalizationProcessor();

  public abstract ResourceLoaderBase getResourceLoader();

  public abstract InputContainer getInputContainer() throws OutputMessageException;

  public abstract GeneratorBase getGeneratorByOutputWidgetName(String outputWidgetName)
      throws Exception;

  public abstract String componentName();

  /** The stats JSON document for the widgets, or null when there is no input. */
  public String generateStatsJson(List<String> outputWidgetNames) throws Exception {
    InputContainer container = getInputContainer();
    // This is the only path that returns null.
    if (container == null) {
      return null;
    }
    // One engine is built for each call and shared by all the widgets of the document.
    TableGenerator tableGenerator =
        new TableGenerator(getLocalizationProcessor(), getResourceLoader());
    JsonArray outputs = new JsonArray();
    for (String outputWidgetName : outputWidgetNames) {
      GeneratorBase generator = getGeneratorByOutputWidgetName(outputWidgetName);
      // The && makes validate run only after a successful extract; an exception from either call
      // ends the whole document.
      if (generator.extract(outputWidgetName, outputSettings, container)
          && generator.validate()) {
        outputs.add(generator.generate(tableGenerator).toJson());
      }
    }
    JsonObject document = new JsonObject();
    document.addProperty("component", componentName());
    // The data model is built after the widgets. Gson skips its transient extras and, by default,
    // any null field.
    document.add("dataModel", GSON.toJsonTree(getOutputStatJsonDataModel(container)));
    document.add("outputs", outputs);
    return GSON.toJson(document);
  }

  /** The document unmarshalled as the class, or null when it is not one. */
  protected Object parsePMMLStatXML(String xml, String fileName, Class<?> clazz) {
    try {
      // The file name becomes the source's system id. The root element must be the one the class
      // declares.
      return JAXBContext.newInstance(clazz).createUnmarshaller()
          .unmarshal(new StreamSource(new StringReader(xml), fileName));
    } catch (JAXBException e) {
      // Any unmarshalling failure, including a document with the wrong root element, gives null
      // here.
      return null;
    }
  }
}
