/*
 * Kinds of contact; emergency is the single constant.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import java.io.Serializable;

public enum ContactType implements Serializable {
    emergency;
}
