/*
 * Posting lifecycle states; ShippingRequest creates new requests as draft.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

public enum PostingStatus {
    draft, posted, fullyAssigned,cancelled,  expired
}
