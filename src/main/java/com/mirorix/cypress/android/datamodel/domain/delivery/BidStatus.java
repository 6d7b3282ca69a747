/*
 * Lists the five states a bid can hold; Bid.create starts every bid as pending.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

public enum BidStatus {

	accepted, rejected, pending, withdrawn, cancelled

}
