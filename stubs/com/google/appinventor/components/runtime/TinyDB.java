// Stand-in for App Inventor's TinyDB: tagged values kept in memory for the run, one store a namespace.
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Map;

public class TinyDB implements Component
{
  private static final Map<String, Map<String, Object>> namespaces = new HashMap<>();
  private Map<String, Object> values;

  public TinyDB(Form container) { Namespace("TinyDB1"); }

  public void Namespace(String namespace) { values = namespaces.computeIfAbsent(namespace, n -> new HashMap<>()); }

  /**
   * Keeps the very object, where App Inventor's TinyDB stores JSON text.
   */
  public void StoreValue(String tag, Object value) { values.put(tag, value); }

  public Object GetValue(String tag, Object valueIfTagNotThere) { return values.getOrDefault(tag, valueIfTagNotThere); }
}
