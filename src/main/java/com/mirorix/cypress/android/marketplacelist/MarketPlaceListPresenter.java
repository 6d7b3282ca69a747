/*
 * Fetches loads from MarketListService and hands the parsed results to a MarketPlaceListView. Both
 * methods run the request on the io scheduler and deliver results on the Android main thread, so
 * view callbacks happen on the UI thread. The response data is serialised with Gson, read as a
 * JSONObject, and its "result" array is mapped to ShippingRequestSearchResult objects. Request
 * errors go to ErrorCheck.processError along with the view.
 */
package com.mirorix.cypress.android.marketplacelist;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.marketplacelist.service.MarketListService;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketPlaceListPresenter {

    private MarketPlaceListView view = null;
    private MarketListService service = null;
    private Gson gson = new Gson();

    public MarketPlaceListPresenter(MarketPlaceListView view, MarketListService service) {
        this.view = view;
        this.service = service;
    }

    public void getLoadList(String access_token, String userId, String companyId, String fromLat, String fromLong, String toLat, String toLong, String radius, String date, final int start, final int limit) {
        // Searches with an empty text query, the literal "mobile" and false for the last flag,
        // fetching limit rows from offset start.
        Observable<RestResponse> rxCall = service.searchLoads(access_token, userId, companyId, "", start, limit, "mobile", fromLat, fromLong, toLat, toLong, radius, date, false);
        rxCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RestResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorCheck.processError(e, gson, view);
                    }

                    @Override
                    public void onNext(RestResponse restResponse) {
                        // getData is typed Object, so it is serialised back to JSON in order to
                        // read its fields by name.
                        Object restObject = restResponse.getData();
                        try {
                            JSONObject jsonObject = new JSONObject(gson.toJson(restObject));
                            // If searchTotal is absent, getString throws JSONException and the
                            // view receives no update.
                            Double total = Double.valueOf(jsonObject.getString("searchTotal"));
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            ShippingRequestSearchResult[] results = gson.fromJson(jsonArray.toString(), ShippingRequestSearchResult[].class);
                            ArrayList<ShippingRequestSearchResult> searchResultsList = new ArrayList<ShippingRequestSearchResult>(Arrays.asList(results));
                            // start is passed along with the page so the view knows at which
                            // offset these rows begin.
                            view.updateUI(start, searchResultsList);
                        } catch (JSONException e) {
                            // A malformed payload is only logged, and the view gets neither data
                            // nor an error.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void updateRowElement(String access_token, String resourceId, String userId, long loadId, String q, int start, int limit) {
        // This overload of searchLoads returns a Single and takes a loadId. Its result is parsed
        // the same way as in getLoadList, except that no searchTotal is read.
        Single<RestResponse> singleCall = service.searchLoads(access_token, resourceId, userId, true, q, start, limit, loadId, "mobile");
        singleCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        ErrorCheck.processError(e, gson, view);
                    }

                    @Override
                    public void onSuccess(RestResponse value) {
                        Object restObject = value.getData();
                        try {
                            JSONObject jsonObject = new JSONObject(gson.toJson(restObject));
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            ShippingRequestSearchResult[] results = gson.fromJson(jsonArray.toString(), ShippingRequestSearchResult[].class);
                            ArrayList<ShippingRequestSearchResult> searchResultsList = new ArrayList<ShippingRequestSearchResult>(Arrays.asList(results));
                            view.updateRowElement(searchResultsList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
