package com.mirorix.cypress.android.datamodel.domain.finance;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A financial transaction made up of transaction items. All the amounts on all the comprising
 * entries of a transaction should net to some financial position. Be it A/R, A/P or G/L.
 * <p>
 * Name/Category(Account Identifier): amount; Credit Side ;Ledger changes(plus means increase,
 * minus means decrease)
 * </p>
 * Payable: -Amount; carrier A/P account ; Balance at end of day
 * Carrier Total TAX Portion Payable: -Amount; carrier tax A/P account; +Balance at end of day
 * Carrier Total Rev Portion Payable: -Amount; admin revenue account; +Balance at end of day
 * Carrier Total Rev Portion Payable: -Amount; finance revenue account; +Balance at end of day
 *
 * <p>
 * Receivable:Amount;shipper A/R account ; - Deduction from shipper credit line/commitment.
 * Shipper Tax Portion Receivable: +Amount; Tax A/R account;Balance at end of day
 * Shipper revenue Portion Receivable: +Amount;admin revenue account;+Balance at end of day
 * Shipper revenue Portion Receivable: +Amount;finance revenue account;+Balance at end of day
 * </p>
 *
 */
public class FinancialTransaction extends PrimaryDbObject {

    private String attachedToId;//Identifier of transaction that it is attached to.
    /**
     * Starts as an empty list, but setTransactionItems can replace it with null or with a list
     * holding duplicates.
     */
    private List<TransactionItem> transactionItems = new ArrayList<TransactionItem>();
    private long transactionDate;//Paid/ made on date
    /**
     * New transactions begin uncommitted.
     */
    private FinancialTransactionStatus financialTransactionStatus = FinancialTransactionStatus.uncommitted;
    /**
     * Plain text that is null until set; nothing here validates it.
     */
    private String defaultTransactionCurrency;
    private String reference;
    private String comments;
    /**
     * Separate from transactionDate. Both are 0 until set.
     */
    private long paidOnDate;

    public FinancialTransaction() {
    }

    /**
     * A financial transaction links itself to the true ledger entries for that amount
     *
     * @param attachedToId    point of attachment
     * @param transactionDate date of creation
     */
    public FinancialTransaction(String attachedToId, long transactionDate) {
        this.attachedToId = attachedToId;
        // Replaces the list the field initializer already made, so the outcome is the same empty
        // list.
        this.transactionItems = new ArrayList<TransactionItem>();
        this.transactionDate = transactionDate;
    }


    /**
     * Replaces rather than duplicates an item equal under TransactionItem.equals. remove() drops
     * the existing one and add() appends the new one, so a replaced item moves to the end. For
     * example, adding b' equal to b to [a, b, c] gives [a, c, b']. Only the first equal occurrence
     * is removed, so duplicates already in a list given to setTransactionItems leave one behind.
     * Each call scans the list twice.
     */
    public void addTransactionItem(TransactionItem transactionItem) {
        if (transactionItems.contains(transactionItem)) {
            this.transactionItems.remove(transactionItem);
        }
        this.transactionItems.add(transactionItem);
    }

    public String getAttachedToId() {
        return attachedToId;
    }

    public void setAttachedToId(String attachedToId) {
        this.attachedToId = attachedToId;
    }

    public List<TransactionItem> getTransactionItems() {
        return transactionItems;
    }

    public void setTransactionItems(List<TransactionItem> transactionItems) {
        this.transactionItems = transactionItems;
    }

    public long getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(long transactionDate) {
        this.transactionDate = transactionDate;
    }

    public FinancialTransactionStatus getFinancialTransactionStatus() {
        return financialTransactionStatus;
    }

    public void setFinancialTransactionStatus(FinancialTransactionStatus financialTransactionStatus) {
        this.financialTransactionStatus = financialTransactionStatus;
    }

    public String getDefaultTransactionCurrency() {
        return defaultTransactionCurrency;
    }

    public void setDefaultTransactionCurrency(String defaultTransactionCurrency) {
        this.defaultTransactionCurrency = defaultTransactionCurrency;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public long getPaidOnDate() {
        return paidOnDate;
    }

    public void setPaidOnDate(long paidOnDate) {
        this.paidOnDate = paidOnDate;
    }

}
