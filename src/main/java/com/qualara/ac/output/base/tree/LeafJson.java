/*
 * Wraps one widget's rendered output as a JSON object that the generator adds to the document's
 * outputs array. The template's text is parsed into the data property, so it must be valid JSON.
 * Notifications and messages are added only when they are given.
 */
package com.qualara.ac.output.base.tree;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.qualara.ac.output.common.Notification;

import java.util.Map;

/**
 * One output: id, type, name, the template's JSON, and any notifications and messages.
 */
public class LeafJson extends NodeBase {
  public enum JSON_TYPE {
    pivotTable, barChart
  }

  public LeafJson(String id, JSON_TYPE type, String name, String data,
      Notification notification) {
    this(id, type, name, data, notification, null);
  }

  public LeafJson(String id, JSON_TYPE type, String name, String data,
      Notification notification, Map<String, String> messages) {
    json.addProperty("id", id);
    json.addProperty("type", type.name());
    json.addProperty("name", name);
    // Parsing the text nests the template output as JSON rather than as a quoted string, and text
    // that is not JSON throws here.
    json.add("data", JsonParser.parseString(data));
    if (notification != null) {
      json.add("notifications", new Gson().toJsonTree(notification.getNotifications()));
    }
    if (messages != null) {
      json.add("messages", new Gson().toJsonTree(messages));
    }
  }
}
