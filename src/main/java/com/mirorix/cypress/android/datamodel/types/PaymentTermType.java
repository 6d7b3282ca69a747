/*
 * Holds the payment term code type, equal to ConfigurationType.PAYMENT_TERM_TYPE's string.
 */
package com.mirorix.cypress.android.datamodel.types;

public class PaymentTermType {

    public static final String CODE_TYPE = "PAYMENT_TERM_TYPE";

}
