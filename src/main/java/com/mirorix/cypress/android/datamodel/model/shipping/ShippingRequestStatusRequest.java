/*
 * Carries one PostingStatus value in a Serializable holder. It is null until setPostingStatus is
 * called, and nothing here checks the value.
 */
package com.mirorix.cypress.android.datamodel.model.shipping;

import com.mirorix.cypress.android.datamodel.domain.delivery.PostingStatus;

import java.io.Serializable;

public class ShippingRequestStatusRequest implements Serializable {
    private PostingStatus postingStatus;

    public PostingStatus getPostingStatus() {
        return postingStatus;
    }

    public void setPostingStatus(PostingStatus postingStatus) {
        this.postingStatus = postingStatus;
    }
}
