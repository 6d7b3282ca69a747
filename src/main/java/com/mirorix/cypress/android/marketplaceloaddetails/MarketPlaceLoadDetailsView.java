/*
 * Defines the operations the load detail screen exposes, on top of DisplayMessage. Some methods
 * push results into the screen: load data, quote outcome, document types, payment terms and error
 * states. Others let a caller pull what the user has entered or chosen, such as currency, carrier
 * price and pick-up and drop-off dates, plus the current UserContext.
 */
package com.mirorix.cypress.android.marketplaceloaddetails;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.PaymentOptionsResponse;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.QuotePriceResponse;

import java.util.Collection;

import org.joda.time.LocalDateTime;

public interface MarketPlaceLoadDetailsView extends DisplayMessage {

    void updateUI(ShippingRequest shippingRequest);

    void onQuotePriceSuccess(QuotePriceResponse quotePriceResponse);

    void updateUIAfterQuoteSubmission();

    void getListOfDocumentTypes(Collection<Code> list);

    void checkDriverAssignment(String link);

    void showUi();

    void updateView(String ERROR);

    void serverDownError(String exceptionMessage);

    void finishActivity();

    String getCurrency();

    String getCarrierPrice();

    void startLoginScreen();

    /**
     * Pick-up and drop-off dates come back as Joda LocalDateTime values, which carry no time zone.
     */
    LocalDateTime getPickUpDate();

    LocalDateTime getDropOffDate();

    void setPaymentTermsDetails(PaymentOptionsResponse paymentOptionsResponse);

    UserContext getUserContext();
}
