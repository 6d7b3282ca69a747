/*
 * Drives the quote submission screen by turning view input into service calls and sending each
 * result back to the view. Each request runs on an io thread and is observed on the Android main
 * thread, so view callbacks and ErrorCheck.processError always run on the main thread. Most calls
 * take the access token from the view's user context. Response payloads come back as untyped data,
 * so success handlers convert them to a typed model by serializing with Gson and parsing again.
 * submitQuotes checks the price, builds a bid from the view's dates and the load's time zones,
 * and, if a driver was picked, chains into assignDriver before the screen is finished.
 */
package com.mirorix.cypress.android.quotesubmission;

import android.content.Context;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.assignmentmodel.LoadAssignmentRequest;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.delivery.AssignmentStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.Bid;
import com.mirorix.cypress.android.datamodel.domain.delivery.BidCreationRequest;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.PaymentOptionsResponse;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.QuotePriceResponse;
import com.mirorix.cypress.android.datamodel.types.ConfigurationType;
import com.mirorix.cypress.android.quotesubmission.service.QuoteSubmissionService;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class QuoteSubmissionPresenter {
    private QuoteSubmissionView quoteSubmissionView = null;
    private QuoteSubmissionService service =null;
    /**
     * Formats the pickup and drop-off dates in submitQuotes with the pattern
     * AppConstant.DATE_TIME_FORMAT_QUOTES.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern(AppConstant.DATE_TIME_FORMAT_QUOTES);
    /**
     * Shared by every handler, both for the JSON round trip on success and as the parser passed to
     * ErrorCheck on failure.
     */
    private Gson gson = new Gson();
    /**
     * Used only to look up string resources when checking the price and building the error
     * message.
     */
    private Context context;

    public QuoteSubmissionPresenter(Context context, QuoteSubmissionView loadDetailsView, QuoteSubmissionService service) {
        this.context = context;
        this.quoteSubmissionView =loadDetailsView;
        this.service =service;
    }


    /**
     * When isCarrierFromTrip is true, the company endpoint is used with company id and user id;
     * otherwise the driver endpoint is used with the user id alone.
     */
    public void loadDetails(String shippingRequestId, boolean isCarrierFromTrip) {
        Single<RestResponse> restResponseObservable;
        if (isCarrierFromTrip) {
            restResponseObservable = service.getLoadAsCompany(this.quoteSubmissionView.getUserContext().getAccessToken(),
                    quoteSubmissionView.getUserContext().getCompanyId(),
                    quoteSubmissionView.getUserContext().getUserId(),
                    shippingRequestId);
        } else {
            restResponseObservable = service.getLoadAsDriver(this.quoteSubmissionView.getUserContext().getAccessToken(),
                    quoteSubmissionView.getUserContext().getUserId(),
                    shippingRequestId);
        }

        // getData yields a generic structure, so it is written back to JSON and parsed as
        // ShippingRequest. These maps sit upstream of observeOn, so they run on the io thread, not
        // the main thread.
        restResponseObservable.map(response -> response.getData())
            .map(data -> gson.toJson(data))
            .map(json -> gson.fromJson(json, ShippingRequest.class))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<ShippingRequest>() {

                @Override
                public void onSuccess(ShippingRequest shippingDetails) {
                    // showUI runs on every success. updateUI runs only when the details are
                    // non-null and hold at least one load, so an empty load list shows the screen
                    // unfilled.
                    quoteSubmissionView.showUI();

                    if(shippingDetails!=null){
                        List<Load> loads=shippingDetails.getLoads();
                        if(loads!=null && !loads.isEmpty()){
                            quoteSubmissionView.updateUI(shippingDetails);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // Network and parse failures, including a failed Gson conversion in the map
                    // chain, all end up here.
                    ErrorCheck.processError(error, gson, quoteSubmissionView);
                }
            });
    }

    /**
     * Withdraws the quote under the user's company. The response body is ignored, and any success
     * closes the screen.
     */
    public void withdrawQuote(String quoteId) {
        Single<RestResponse> single = service.withdrawQuotes(this.quoteSubmissionView.getUserContext().getAccessToken(),
                quoteSubmissionView.getUserContext().getCompanyId(),
                quoteId);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse restResponse) {
                        quoteSubmissionView.finishActivity();
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, quoteSubmissionView);
                    }
                });
    }

    /**
     * The load supplies the ids and both time zones. The id is the driver's id and is read only
     * when isDriverSelectedFromActivity is true. userContext supplies the company id, while the
     * token still comes from the view's user context.
     */
    public void submitQuotes(Load load, boolean isDriverSelectedFromActivity, String id, String paymentTermId, UserContext userContext) {
        LocalDateTime selectedPickUpDate = quoteSubmissionView.getPickUpDate();
        LocalDateTime droppedDate = quoteSubmissionView.getDropOffDate();
        String carrierPrice = quoteSubmissionView.getCarrierPrice();

        // An empty field (null) and the default amount text are rejected; this is a plain string
        // comparison, so only that exact text counts as zero.
        if (carrierPrice == null || carrierPrice.equals(context.getResources().getString(R.string.default_amount_value))) {
            // Nothing is sent in this branch. The user stays on the screen with the message.
            quoteSubmissionView.showMessage(context.getString(R.string.price_cannot_be_zero));
        } else {
            BidCreationRequest bidCreationRequest = new BidCreationRequest();
            bidCreationRequest.setBiddingAs(RegistrationType.carrier);
            bidCreationRequest.setLoadId(load.getId());
            bidCreationRequest.setVersion(AppConstant.API_VERSION);
            bidCreationRequest.setPaymentTerm(paymentTermId);
            bidCreationRequest.setShippingRequestId(load.getShippingRequestId());

            // Schedule is an inner class of BidCreationRequest, so it has to be created through an
            // instance.
            BidCreationRequest.Schedule schedulePickUp = bidCreationRequest.new Schedule();
            // From and to get the same value, so the bid proposes a single instant rather than a
            // window.
            schedulePickUp.setFrom(formatter.print(selectedPickUpDate));
            schedulePickUp.setTo(formatter.print(selectedPickUpDate));
            // The time zone comes from the load's own pickup schedule, not from the device. This
            // needs delivery, pickup and schedule all to be non-null on the load.
            schedulePickUp.setTimeZone(load.getDelivery().getPickup().getSchedule().getTimeZone());
            schedulePickUp.setTimeZoneName(load.getDelivery().getPickup().getSchedule().getTimeZoneName());

            BidCreationRequest.Schedule scheduleDropOff = bidCreationRequest.new Schedule();
            scheduleDropOff.setFrom(formatter.print(droppedDate));
            scheduleDropOff.setTo(formatter.print(droppedDate));
            scheduleDropOff.setTimeZone(load.getDelivery().getDropOff().getSchedule().getTimeZone());
            scheduleDropOff.setTimeZoneName(load.getDelivery().getDropOff().getSchedule().getTimeZoneName());

            bidCreationRequest.setSuggestedPickupTime(schedulePickUp);
            bidCreationRequest.setSuggestedDeliveryTime(scheduleDropOff);

            Price price = new Price();
            // The text is parsed here on the calling thread, before any request is made. For
            // example, "1500.5" becomes 1500.5f, while text Float.valueOf cannot parse throws
            // NumberFormatException.
            price.setAmount(Float.valueOf(carrierPrice));
            price.setCurrency(quoteSubmissionView.getCurrency());
            bidCreationRequest.setCarrierPrice(price);

            // The token is read from the view's context, but the company id comes from the
            // userContext parameter.
            Single<RestResponse> quoteSingle = service.submitQuotes(quoteSubmissionView.getUserContext().getAccessToken(), userContext.getCompanyId(), bidCreationRequest);
            quoteSingle.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<RestResponse>() {
                        @Override
                        public void onSuccess(RestResponse value) {
                            Object body = value.getData();
                            // The bid created by the server is recovered through the same JSON
                            // round trip. Its id is what links the driver assignment to this
                            // quote.
                            Bid qbid = gson.fromJson(gson.toJson(body), Bid.class);
                            // When a driver is selected, assignDriver calls finishActivity once the
                            // assignment succeeds; otherwise the activity finishes here.
                            if (isDriverSelectedFromActivity) {
                                // The company is the assigner and the chosen driver is the
                                // assignee, tied to both the new bid and the load.
                                LoadAssignmentRequest loadAssignmentRequest = new LoadAssignmentRequest();
                                loadAssignmentRequest.setBidId(qbid.getId());
                                loadAssignmentRequest.setLoadId(load.getId());
                                loadAssignmentRequest.setAssigner(userContext.getCompanyId());
                                loadAssignmentRequest.setAssignee(id);
                                loadAssignmentRequest.setAssigneeType(RegistrationType.driver);
                                loadAssignmentRequest.setAction(AssignmentStatus.assigned);
                                assignDriver(loadAssignmentRequest);
                            } else {
                                quoteSubmissionView.finishActivity();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            ErrorCheck.processError(error, gson, quoteSubmissionView);
                        }
                    });
        }
    }

    /**
     * Also callable on its own. On success it finishes the activity, which is how a submit with a
     * chosen driver completes.
     */
    public void assignDriver(LoadAssignmentRequest loadAssignmentRequest) {
        Single<RestResponse> driverSingle = service.assignDriver(quoteSubmissionView.getUserContext().getAccessToken(), loadAssignmentRequest);
        driverSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        Timber.e(" Driver Assigned Success!!!");
                        quoteSubmissionView.finishActivity();
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson,quoteSubmissionView);
                    }
                });
    }

    /**
     * Fetches the PAYMENT_TERM_TYPE configurations using an explicitly passed token rather than
     * the view's user context, and hands the parsed options to the view.
     */
    public void getPaymentTermsTypes(String access_token) {
        Single<RestResponse> single= service.getPaymentConfigurations(access_token, ConfigurationType.PAYMENT_TERM_TYPE);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {

                    @Override
                    public void onSuccess(RestResponse restResponse) {
                        String data = gson.toJson(restResponse.getData());
                        PaymentOptionsResponse paymentOptionsResponse = gson.fromJson(data, PaymentOptionsResponse.class);
                        quoteSubmissionView.setPaymentTermsDetails(paymentOptionsResponse);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson,quoteSubmissionView);
                    }
                });

    }

    /**
     * The server calculates the quote price from the payout, currency, payment term and load, and
     * the parsed result goes to onQuotePriceSuccess.
     */
    public void getQuotePrice(String access_token, Double payoutPrice, String currency, String paymentTerm, String loadId) {
        Single<RestResponse> single= service.quotePriceCalculation(access_token,payoutPrice,currency,paymentTerm,loadId);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {

                    @Override
                    public void onSuccess(RestResponse restResponse) {
                        String data = gson.toJson(restResponse.getData());
                        QuotePriceResponse quotePriceResponse = gson.fromJson(data, QuotePriceResponse.class);
                        quoteSubmissionView.onQuotePriceSuccess(quotePriceResponse);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson,quoteSubmissionView);
                    }
                });

    }
}
