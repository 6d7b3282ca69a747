package com.mirorix.cypress.android.datamodel.domain.delivery;

/**
 * Two transit states: in transit or not in transit.
 */
public enum InTransitStatus {
    inTransit,notInTransit
}
