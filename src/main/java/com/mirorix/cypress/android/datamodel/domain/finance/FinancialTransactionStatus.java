/*
 * Lifecycle states of a FinancialTransaction, which starts each new instance as uncommitted.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

public enum FinancialTransactionStatus {

	committed, uncommitted, rolledBack

}
