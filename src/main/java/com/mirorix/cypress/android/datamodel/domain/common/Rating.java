/*
 * Persistent type that adds no fields or behaviour to PrimaryDbObject.
 */
package com.mirorix.cypress.android.datamodel.domain.common;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

public class Rating extends PrimaryDbObject {
    public Rating() {
    }

}
