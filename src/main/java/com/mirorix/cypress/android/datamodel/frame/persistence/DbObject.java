/*
 * Common Serializable root for the persisted objects; it has no members of its own.
 */
package com.mirorix.cypress.android.datamodel.frame.persistence;

import java.io.Serializable;

public class DbObject implements Serializable {
}
