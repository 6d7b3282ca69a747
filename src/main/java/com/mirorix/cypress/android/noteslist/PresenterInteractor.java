/*
 * Declares loading by shipping-request string and an rxUnSubscribe hook.
 */
package com.mirorix.cypress.android.noteslist;

public interface PresenterInteractor {
    void loadRxData(String shippingRequest);

    void rxUnSubscribe();
}
