/*
 * Allocation progress of a request; new requests start as notAllocated.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

public enum ShippingRequestAllocationStatus {
    fullyAllocated, partiallyAllocated, notAllocated
}
