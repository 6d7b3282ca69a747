/*
 * Holds an amount and currency booked against an account holder and account type, with a
 * transaction item type, comment and description. Each instance gets a random UUID id when it is
 * created, and setId can replace it. Equality and hashing use only accountId and
 * transactionItemType. So two items with different ids, amounts or currencies still compare equal
 * when those two fields match. The is... helpers test accountType against one constant each and
 * return false when it is null.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

import java.io.Serializable;
import java.util.UUID;

public class TransactionItem implements Serializable {

    /**
     * Runs for every instance, including those made with either constructor, so ids differ unless
     * setId overrides them.
     */
    private String id = UUID.randomUUID().toString();
    private String accountId;
    private AccountType accountType;
    private TransactionItemType transactionItemType;
    private float amount;
    private String currency;
    private String comment;
    private String description;

    public TransactionItem() {
    }

    public TransactionItem(TransactionItemType transactionItemType, float amount, String currency) {
        this.transactionItemType = transactionItemType;
        this.amount = amount;
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public TransactionItemType getTransactionItemType() {
        return transactionItemType;
    }

    public void setTransactionItemType(TransactionItemType transactionItemType) {
        this.transactionItemType = transactionItemType;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * Widens the stored float to double but keeps the float's rounding, so an amount of 0.1f comes
     * back as about 0.10000000149, not 0.1.
     */
    public double getAmountDouble() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransactionItem)) return false;

        TransactionItem that = (TransactionItem) o;

        // Compares without risk of a null error: two null accountIds match, while null against a
        // non-null value does not.
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) return false;
        //noinspection RedundantIfStatement
        if (getTransactionItemType() != that.getTransactionItemType()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals so that equal items hash alike; a null field adds 0.
        int result = accountId != null ? accountId.hashCode() : 0;
        result = 31 * result + (getTransactionItemType() != null ? getTransactionItemType().hashCode() : 0);
        return result;
    }

    public boolean isAdminRevenue() {
        // Calling equals on the constant rather than the field means a null accountType yields
        // false instead of throwing.
        return AccountType.adminRevenue.equals(accountType);
    }

    public boolean isCarrierPayable() {
        return AccountType.carrierPayable.equals(accountType);
    }

    public boolean isShipperReceivable() {
        return AccountType.shipperReceivable.equals(accountType);
    }

    public boolean isFinanceRevenue() {
        return AccountType.financeRevenue.equals(accountType);
    }

    public boolean isTaxPayable() {
        return AccountType.taxPayable.equals(accountType);
    }
}
