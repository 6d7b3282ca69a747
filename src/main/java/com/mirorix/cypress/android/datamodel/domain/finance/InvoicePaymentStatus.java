/*
 * Enumerates five invoice payment states, from paid through failed.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

public enum InvoicePaymentStatus {
    paid,
    pending,
    gracePeriod,
    onHold,
    failed
}
