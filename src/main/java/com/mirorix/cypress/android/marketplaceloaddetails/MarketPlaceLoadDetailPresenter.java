/*
 * Runs load detail actions for a view. Each public method gets a Single from
 * MarketPlaceLoadDetailService, runs it on the io scheduler and delivers the result on the Android
 * main thread. On success, the response data is written to JSON with Gson and read back into a
 * typed model, which is passed to the matching view callback. Every failure goes to
 * ErrorCheck.processError along with the view. Token, company and user ids are read from the
 * view's user context at call time, except in the methods that take the token as a parameter.
 */
package com.mirorix.cypress.android.marketplaceloaddetails;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.datamodel.assignmentmodel.LoadAssignmentRequest;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.codetable.CodeType;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.PaymentOptionsResponse;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.QuotePriceResponse;
import com.mirorix.cypress.android.datamodel.types.ConfigurationType;
import com.mirorix.cypress.android.marketplaceloaddetails.service.MarketPlaceLoadDetailService;

import java.util.Collection;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MarketPlaceLoadDetailPresenter {

  private MarketPlaceLoadDetailsView loadDetailsView = null;
  private MarketPlaceLoadDetailService service = null;
  private DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
  /**
   * This one Gson instance is shared by the success parsers and every ErrorCheck call.
   */
  private Gson gson = new Gson();

  public MarketPlaceLoadDetailPresenter(
      MarketPlaceLoadDetailsView loadDetailsView, MarketPlaceLoadDetailService service) {
    this.loadDetailsView = loadDetailsView;
    this.service = service;
  }

  public void loadDetails(String shippingRequestId, boolean myLoadFragment) {
    Single<RestResponse> restResponseObservable;

    // true fetches the load as the company, which also sends the company id; false fetches it as
    // the driver with only the token and user id.
    if (myLoadFragment) {
      restResponseObservable =
          service.getLoadAsCompany(
              loadDetailsView.getUserContext().getAccessToken(),
              loadDetailsView.getUserContext().getCompanyId(),
              loadDetailsView.getUserContext().getUserId(),
              shippingRequestId);
    } else {
      restResponseObservable =
          service.getLoadAsDriver(
              loadDetailsView.getUserContext().getAccessToken(),
              loadDetailsView.getUserContext().getUserId(),
              shippingRequestId);
    }

    // The data is written to JSON and read back, so Gson maps it field by field onto
    // ShippingRequest; for example, a loads entry in the data becomes the list that getLoads
    // returns.
    restResponseObservable
        .map(s -> s.getData())
        .map(o -> new Gson().toJson(o))
        .map(i -> new Gson().fromJson(i, ShippingRequest.class))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleSubscriber<ShippingRequest>() {
              @Override
              public void onSuccess(ShippingRequest response) {
                // showUi runs on every success, but updateUI runs only when at least one load came
                // back, so an empty list shows the screen without filling it.
                loadDetailsView.showUi();
                if (response.getLoads().size() > 0) {
                  loadDetailsView.updateUI(response);
                }
              }

              @Override
              public void onError(Throwable e) {
                ErrorCheck.processError(e, gson, loadDetailsView);
              }
            });
  }

  public void withdrawQuote(String quoteId) {
    Single<RestResponse> single =
        service.withdrawQuotes(
            loadDetailsView.getUserContext().getAccessToken(),
            loadDetailsView.getUserContext().getCompanyId(),
            quoteId);
    single
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleSubscriber<RestResponse>() {
              @Override
              public void onSuccess(RestResponse response) {
                // The response body is not read; any success simply closes the screen.
                loadDetailsView.finishActivity();
              }

              @Override
              public void onError(Throwable throwable) {
                ErrorCheck.processError(throwable, gson, loadDetailsView);
              }
            });
  }

  public void assignDriver(LoadAssignmentRequest assignmentModel) {
    // Only the token is taken from the user context; who is assigned to which load travels in the
    // request object.
    Single<RestResponse> driverSingle =
        service.assignDriver(loadDetailsView.getUserContext().getAccessToken(), assignmentModel);

    driverSingle
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleSubscriber<RestResponse>() {
              @Override
              public void onSuccess(RestResponse assignment) {
                Timber.e(" Driver Assigned Success!!!");
                loadDetailsView.finishActivity();
              }

              @Override
              public void onError(Throwable e) {
                ErrorCheck.processError(e, gson, loadDetailsView);
              }
            });
  }

  public void getDocumentType(String access_token) {
    // get the list of  document type code
    service
        .getConfigurations(access_token, ConfigurationType.SHIPPING_REQUEST_DOCUMENT_TYPE)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleSubscriber<RestResponse>() {
              @Override
              public void onSuccess(RestResponse response) {
                // The configuration data is parsed as a CodeType, and only its collection of codes
                // is passed on to the view.
                String data = gson.toJson(response.getData());

                CodeType type = gson.fromJson(data, CodeType.class);
                Collection<Code> codeMap = type.getCodes();
                loadDetailsView.getListOfDocumentTypes(codeMap);
              }

              // As with the other calls, a failure here is passed to ErrorCheck. The view then
              // receives no document type list.
              @Override
              public void onError(Throwable error) {
                ErrorCheck.processError(error, gson, loadDetailsView);
              }
            });
  }

  public void getPaymentTermsTypes(String access_token) {
    Single<RestResponse> single =
        service.getPaymentConfigurations(access_token, ConfigurationType.PAYMENT_TERM_TYPE);
    single
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleSubscriber<RestResponse>() {
              @Override
              public void onSuccess(RestResponse response) {
                String data = gson.toJson(response.getData());

                // The whole data object becomes one PaymentOptionsResponse, without selecting any
                // part of it.
                PaymentOptionsResponse paymentOptionsResponse =
                    gson.fromJson(data, PaymentOptionsResponse.class);
                loadDetailsView.setPaymentTermsDetails(paymentOptionsResponse);
              }

              @Override
              public void onError(Throwable throwable) {
                ErrorCheck.processError(throwable, gson, loadDetailsView);
              }
            });
  }

  public void getQuotePrice(
      String accessToken, Double payoutPrice, String currency, String paymentTerm, String loadId) {
    // Price, currency, payment term and load id are passed through unchanged, and the calculated
    // result comes back as a QuotePriceResponse.
    Single<RestResponse> single =
        service.quotePriceCalculation(accessToken, payoutPrice, currency, paymentTerm, loadId);
    single
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleSubscriber<RestResponse>() {
              @Override
              public void onSuccess(RestResponse response) {
                String data = gson.toJson(response.getData());
                QuotePriceResponse quotePriceResponse = gson.fromJson(data, QuotePriceResponse.class);
                loadDetailsView.onQuotePriceSuccess(quotePriceResponse);
              }

              @Override
              public void onError(Throwable error) {
                ErrorCheck.processError(error, gson, loadDetailsView);
              }
            });
  }
}
