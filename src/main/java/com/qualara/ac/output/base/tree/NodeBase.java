package com.qualara.ac.output.base.tree;

import com.google.gson.JsonObject;

/**
 * A node of the output tree, kept as the JSON it turns into.
 */
public abstract class NodeBase {
  /**
   * Subclasses fill this in their constructors; toJson returns this object itself, not a copy.
   */
  protected final JsonObject json = new JsonObject();

  public JsonObject toJson() {
    return json;
  }
}
