package com.mirorix.cypress.android.datamodel.domain.common.event;

/**
 * Types of activities
 */
public enum ActivityType {
    /**
     * The only activity type defined; no other value can be chosen.
     */
    driverConnection
}
