/*
 * Contract a quote-submission screen fulfils: it supplies the chosen pick-up and drop-off dates,
 * user context, entered carrier price and currency, and accepts calls to show, refresh or close
 * the UI and to report the quote price, payment terms or a server error.
 */
package com.mirorix.cypress.android.quotesubmission;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.PaymentOptionsResponse;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.QuotePriceResponse;

import org.joda.time.LocalDateTime;

public interface QuoteSubmissionView extends DisplayMessage{

  LocalDateTime getPickUpDate();

  LocalDateTime getDropOffDate();

  void showUI();

  void updateUI(ShippingRequest shippingRequest);

  void onQuotePriceSuccess(QuotePriceResponse quotePriceResponse);

  void serverDownError(String response);

  UserContext getUserContext();

  String getCarrierPrice();

  String getCurrency();

  void setPaymentTermsDetails(PaymentOptionsResponse paymentOptionsResponse);

  void finishActivity();

}
