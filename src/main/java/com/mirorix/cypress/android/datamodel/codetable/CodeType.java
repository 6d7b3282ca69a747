/*
 * Persistent group of Code entries keyed by code name, whose PrimaryDbObject id is the set and
 * type joined with "::". addValue is the only way codes get added: it creates a missing Code on
 * first use and then stores the value in it.
 */
package com.mirorix.cypress.android.datamodel.codetable;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CodeType extends PrimaryDbObject {
  private static final String DEF_SET = "DEF";
  private final String set;
  private final String type;
  private final Map<String,Code> codes;

  public CodeType(String set, String type) {
    super(id(set,type));
    this.set = set;
    this.type = type;
    this.codes = new ConcurrentHashMap<>();
  }

  public CodeType(String type) {
    this(DEF_SET,type);
  }

  /**
   * For set "DEF" and type "X" this gives "DEF::X", the same id the one-argument constructor ends
   * up with.
   */
  static String id(String set, String type) {
    return set + "::" + type;
  }

  static String id(String type) {
    return DEF_SET + "::" + type;
  }

  public Collection<String> getCodeNames() {
    return codes.keySet();
  }

  public Collection<Code> getCodes() {
    return codes.values();
  }

  public Code getCode(String code) {
    return codes.get(code);
  }

  /**
   * Double-checked creation: the lock on the map makes racing callers for a new code share one
   * Code instead of each putting its own, and the recheck inside the lock skips creation when
   * another thread got there first.
   */
  public Code addValue(String code, String valueName, String value) {
    Code c = codes.get(code);
    if (c == null) {
      synchronized (codes) {
        c = codes.get(code);
        if (c == null) {
          c = new Code(code);
          codes.put(code, c);
        }
      }
    }
    c.addValue(valueName,value);
    return c;
  }

  public String getSet() {
    return set;
  }

  public String getType() {
    return type;
  }
}
