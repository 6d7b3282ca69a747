package com.mirorix.cypress.android.datamodel.domain.finance;

/**
 *         Accounting accounts.
 * 
 *         shipperReceivable: For money a shipper owes for loads sent to
 *         carriers.
 * 
 *         carrierPayable: For money owed to carriers for delivered loads.
 * 
 *         taxPayable: For tax accrued on carrier payables.
 * 
 *         adminRevenue: For admin revenue.
 * 
 *         financeRevenue: For finance revenue.
 */
public enum AccountType {
	/**
	 * Renaming a constant changes its name() text, and reordering the constants changes their
	 * ordinal() values.
	 */
	shipperReceivable, carrierPayable, taxPayable, adminRevenue, financeRevenue
}
