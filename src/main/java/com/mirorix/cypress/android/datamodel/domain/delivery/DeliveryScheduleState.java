/*
 * Timing state of a schedule; DeliveryPoint and Load default to onTime.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

public enum DeliveryScheduleState {
    late,
    early,
    onTime
}
