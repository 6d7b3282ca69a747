/*
 * Serializable invoice line that points to one TransactionItem inside one FinancialTransaction by
 * their two ids, with an optional loaded TransactionItem object beside them. The two-argument
 * constructor sets only the ids, so the object stays null until setTransactionItem is called, and
 * nothing keeps the object in step with the ids.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

import java.io.Serializable;

/**
 * <p>
 * An invoice line referring to a transaction item of a financial transaction.
 * </p>
 * 
 */
public class InvoiceItem implements Serializable {

    private String financialTransactionId;
    private String transactionItemId;
    /**
     * Optional loaded copy of the referenced item; it may be null even when both ids are set.
     */
    private TransactionItem transactionItem;

    public InvoiceItem() {
    }

    /**
     * Stores the ids as given with no null or empty check.
     */
    public InvoiceItem(String financialTransactionId, String transactionItemId) {
        this.financialTransactionId = financialTransactionId;
        this.transactionItemId = transactionItemId;
    }

    public String getFinancialTransactionId() {
        return financialTransactionId;
    }

    public void setFinancialTransactionId(String financialTransactionId) {
        this.financialTransactionId = financialTransactionId;
    }

    public String getTransactionItemId() {
        return transactionItemId;
    }

    public void setTransactionItemId(String transactionItemId) {
        this.transactionItemId = transactionItemId;
    }

    public TransactionItem getTransactionItem() {
        return transactionItem;
    }

    public void setTransactionItem(TransactionItem transactionItem) {
        this.transactionItem = transactionItem;
    }
}
