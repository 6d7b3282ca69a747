/*
 * Holds the single key string used for a legacy value.
 */
package com.mirorix.cypress.android.datamodel.types;

public final class LegacyType {

    public static final String VALUE = "legacy.value";

}
