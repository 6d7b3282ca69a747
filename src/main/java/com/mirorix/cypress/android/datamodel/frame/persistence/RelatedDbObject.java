/*
 * Base for objects whose id comes from outside; the protected no-argument constructor leaves the
 * id null.
 */
package com.mirorix.cypress.android.datamodel.frame.persistence;

public abstract class RelatedDbObject extends SingleIdDbObject {

    protected RelatedDbObject() {
    }

    public RelatedDbObject(String id) {
        setId(id);
    }
}
