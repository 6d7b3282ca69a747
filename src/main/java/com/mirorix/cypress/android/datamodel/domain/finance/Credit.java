package com.mirorix.cypress.android.datamodel.domain.finance;

import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.Map;

/**
 * <p>
 * Available credit on an account together with its uncommitted transactions.
 *
 */
public class Credit extends RelatedDbObject {

    /**
     * A float amount carries binary rounding; for example, 0.1f is not exactly 0.1.
     */
    private float availableCredit;

    //transactions without net transaction for this credit set
    private Map<String, Float> uncommittedTransactions;

    public float getAvailableCredit() {
        return availableCredit;
    }

    public void setAvailableCredit(float availableCredit) {
        this.availableCredit = availableCredit;
    }

    /**
     * Null until set. get() on a missing key returns null, and unboxing that to float throws
     * NullPointerException.
     */
    public Map<String, Float> getUncommittedTransactions() {
        return uncommittedTransactions;
    }

    public void setUncommittedTransactions(Map<String, Float> uncommittedTransactions) {
        this.uncommittedTransactions = uncommittedTransactions;
    }
}
