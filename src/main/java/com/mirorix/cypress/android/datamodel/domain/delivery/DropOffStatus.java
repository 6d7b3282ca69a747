package com.mirorix.cypress.android.datamodel.domain.delivery;

/**
 * Drop-off outcomes: driver on site, not delivered, or delivered.
 */
public enum DropOffStatus {
    driverOnSite, notDelivered, delivered
}
