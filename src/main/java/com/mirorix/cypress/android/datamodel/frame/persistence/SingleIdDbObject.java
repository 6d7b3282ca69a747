/*
 * Package-private base class that holds a single string id and a small metadata map keyed by key
 * type and class name.
 */
package com.mirorix.cypress.android.datamodel.frame.persistence;

import java.util.HashMap;
import java.util.Map;

abstract class SingleIdDbObject extends DbObject {

    /**
     * Holds at most one value per MetaType, so each call to a setter replaces the earlier value.
     */
    private final Map<MetaType,String> meta = new HashMap<>();

    public SingleIdDbObject(){

    }

    public SingleIdDbObject(String id) {
        this.id = id;
    }

    /**
     * Set by the constructors above even though declared after them; it stays null if the
     * no-argument constructor is used and setId is never called.
     */
    private String id;

    private enum MetaType {
        KeyType, Class
    }

    void setKeyType(String keyType) {
        meta.put(MetaType.KeyType, keyType);
    }

    void setClassName(String className){
        meta.put(MetaType.Class, className);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
