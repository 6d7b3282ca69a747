/*
 * Named code entry holding a thread-safe map from value names to values. CodeType creates and
 * fills it through the package-private constructor and addValue, and outside code can only read
 * it.
 */
package com.mirorix.cypress.android.datamodel.codetable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Code implements Serializable {
  private final String codeName;
  private final Map<String,String> values;

  Code(String codeName) {
    this.codeName = codeName;
    this.values = new ConcurrentHashMap<>();
  }

  /**
   * Replaces any value already under the same name; ConcurrentHashMap throws NullPointerException
   * for a null name or value.
   */
  Code addValue(String name, String value) {
    values.put(name, value);
    return this;
  }

  public String getCodeName() {
    return codeName;
  }

  public String getValue(String name) {
    return values.get(name);
  }

  public Collection<String> getNames() {
    return values.keySet();
  }
}
