/*
 * Base for objects that get their own id. The no-argument constructor assigns a fresh random UUID
 * string; the other constructor takes a given id.
 */
package com.mirorix.cypress.android.datamodel.frame.persistence;

public abstract class PrimaryDbObject extends SingleIdDbObject {

    public PrimaryDbObject(){
        super(generateRandomId());
    }

    public PrimaryDbObject(String id) {
        super(id);
    }

    public static String generateRandomId(){
        return KeyUtil.randomKey();
    }

}
