/*
 * Delivery progress with two states: en route or delivered.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

public enum DeliveryStatus {
    enRoute, delivered
}
