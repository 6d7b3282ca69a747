package com.mirorix.cypress.android.datamodel.domain.finance;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.List;

// Payable: -Amount; carrier A/P account ; + Debit
// Carrier Total TAX Portion Payable: -Amount; carrier tax A/P account; +Debit
// Carrier Total Rev Portion Payable: -Amount; admin revenue account; +Debit
// Carrier Total Rev Portion Payable: -Amount; finance revenue account; +Debit
//
//
// Receivable:Amount;shipper A/R account ; - Crediting
// Shipper Tax Portion Receivable: +Amount; Tax A/R account;-Credit
// Shipper revenue Portion Receivable: +Amount;admin revenue account;-Credit
// Shipper revenue Portion Receivable: +Amount;finance revenue account;-Credit

/**
 * 
 *         Holds the ids of the financial transactions attached to one
 *         entity.
 */
public class FinancialTransactions extends PrimaryDbObject {
	
	/**
	 * Named attachedId here but attachedToId in FinancialTransaction and Invoice, so matching code
	 * must use each name as it stands.
	 */
	private String attachedId;
	/**
	 * Holds ids only, not the transactions. It is null until set, and order and duplicates stay as
	 * the caller gives them.
	 */
	private List<String> financialTransactionIds;

	public String getAttachedId() {
		return attachedId;
	}

	public void setAttachedId(String attachedId) {
		this.attachedId = attachedId;
	}

	public List<String> getFinancialTransactionIds() {
		return financialTransactionIds;
	}

	public void setFinancialTransactionIds(List<String> financialTransactionIds) {
		this.financialTransactionIds = financialTransactionIds;
	}

}
