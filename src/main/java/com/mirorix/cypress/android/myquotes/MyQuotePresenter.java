/*
 * Fetches quote bids through MyQuoteListService and hands them to a MyQuoteListView. Each public
 * method starts a Single request on the io scheduler and switches to the Android main thread for
 * the result. On success the untyped response data is turned into Bid objects for the view. On
 * failure the error goes to ErrorCheck.processError together with the shared Gson and the view.
 */
package com.mirorix.cypress.android.myquotes;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.datamodel.domain.delivery.Bid;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.myquotes.service.MyQuoteListService;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyQuotePresenter {

    MyQuoteListView customView = null;
    MyQuoteListService networkService = null;
    /**
     * Shared by both requests to bind response data to Bid types, and also passed to
     * ErrorCheck.processError on failure.
     */
    private Gson gson = new Gson();

    public MyQuotePresenter(MyQuoteListView view, MyQuoteListService service) {
        customView = view;
        networkService = service;
    }

    /**
     * start and end are sent as the offsetStart and offsetEnd query values. The method returns at
     * once, and the view's updateUI runs later on the main thread.
     */
    public void getLoadList(String access_token, String companyId, int start, int end) {
        Single<RestResponse> observable = networkService.getAllQuotes(access_token, companyId, start, end);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson,customView);
                    }

                    @Override
                    public void onSuccess(RestResponse value) {
                        Object data = value.getData();
                        // getData is only an Object, so it is written back to JSON and re-read as
                        // Bid[] to get typed bids. A JSON array of three quote objects yields a
                        // three-element array.
                        Bid[] bids = gson.fromJson(gson.toJson(data), Bid[].class);
                        // Arrays.asList gives a fixed-size list, so it is copied into a resizable
                        // ArrayList before being handed to the view.
                        ArrayList<Bid> arrayListData = new ArrayList<>(Arrays.asList(bids));
                        customView.updateUI(arrayListData);
                    }
                });
    }


    /**
     * Requests a single quote by bidId and passes the one parsed Bid to the view's
     * updateRowElement, so only that row changes.
     */
    public void updateRowElement(String access_token, String companyId, String bidId) {
        Single<RestResponse> observable = networkService.updateQuote(access_token, bidId);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson,customView);
                    }

                    @Override
                    public void onSuccess(RestResponse value) {
                        Object data = value.getData();
                        Bid bid = gson.fromJson(gson.toJson(data), Bid.class);
                        customView.updateRowElement(bid);
                    }
                });

    }
}
