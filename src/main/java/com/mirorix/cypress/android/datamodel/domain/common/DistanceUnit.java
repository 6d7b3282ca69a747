/*
 * Units for distances, named by their lowercase constants km and miles.
 */
package com.mirorix.cypress.android.datamodel.domain.common;

public enum DistanceUnit {
    km,
    miles
}
