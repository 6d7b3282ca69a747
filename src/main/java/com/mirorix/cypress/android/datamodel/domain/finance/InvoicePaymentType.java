/*
 * Enumerates the two invoice payment types, automatic and manual.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

public enum InvoicePaymentType {
    automatic,
    manual
}
