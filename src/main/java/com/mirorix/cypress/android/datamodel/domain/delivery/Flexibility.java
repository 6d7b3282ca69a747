package com.mirorix.cypress.android.datamodel.domain.delivery;

/**
 * Schedule flexibility, fixed or flexible; DeliverySchedule defaults to fixed.
 */
public enum Flexibility {
    fixed, flexible
}
