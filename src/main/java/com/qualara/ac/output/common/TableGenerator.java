/*
 * Holds one Velocity engine, set up to load templates through the component's loader, plus the
 * component's text lookup.
 */
package com.qualara.ac.output.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.StringWriter;
import java.util.Map;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Renders a widget's values, each written as JSON, through its Velocity template.
 */
public class TableGenerator {
  private final LocalizationProcessorBase processor;
  private final VelocityEngine engine = new VelocityEngine();

  public TableGenerator(LocalizationProcessorBase processor, ResourceLoaderBase resourceLoader) {
    this.processor = processor;
    // Registers the given loader instance under the name component, which is the only loader the
    // engine uses.
    engine.setProperty("resource.loaders", "component");
    engine.setProperty("resource.loader.component.instance", resourceLoader);
    // The engine must be initialized before getTemplate is called.
    engine.init();
  }

  public LocalizationProcessorBase getProcessor() {
    return processor;
  }

  public String Generator(String templatePath, Map<String, Object> values) {
    // Special floating point values are allowed, so a NaN statistic is written into the template
    // instead of making Gson throw.
    Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
    VelocityContext context = new VelocityContext();
    // Each value reaches the template already as JSON text; for example the string yes is put as
    // "yes" with its quotes, and a list as [..].
    values.forEach((key, value) -> context.put(key, gson.toJson(value)));
    StringWriter writer = new StringWriter();
    engine.getTemplate(templatePath, "UTF-8").merge(context, writer);
    return writer.toString();
  }
}
