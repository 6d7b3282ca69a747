/*
 * Loads companies or drivers for the signed-in user through ListActorService and hands the results
 * to ListActorView. All three loaders run the same chain: take the response data, serialize it to
 * JSON with Gson, parse it back as a typed array, do that work on the IO scheduler and deliver on
 * the Android main thread. A non-empty result either refreshes the view's list or sets a new
 * adapter, chosen by the refresh flag, and then calls showView. An empty result calls
 * showEmptyText instead. Failures go to ErrorCheck.processError together with the shared Gson and
 * the view.
 */
package com.mirorix.cypress.android.listactors;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.listactors.service.ListActorService;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListActorPresenter {

    private ListActorView listActorView = null;
    private ListActorService service = null;
    /**
     * Used only in the error path; the mapping steps each create their own Gson.
     */
    private Gson gson = new Gson();

    public ListActorPresenter(ListActorView listActorView, ListActorService service) {
        this.listActorView = listActorView;
        this.service = service;
    }

    public void getCarrierList(final boolean refresh) {

        // The access token and user id are read from the view's user context at call time, so the
        // caller must set that context before loading.
        Single<RestResponse> listSingle = service.getCompanyList(listActorView.getUserContext().getAccessToken(),
                listActorView.getUserContext().getUserId());
        // The data is serialized and parsed again so that whatever getData returns arrives as a
        // typed CompanyProfile array. The mapping runs on the IO thread, and the subscriber runs
        // on the main thread, where the view can be updated.
        listSingle
                .map(response -> response.getData())
                .map(data -> new Gson().toJson(data))
                .map(json -> new Gson().fromJson(json, CompanyProfile[].class))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CompanyProfile[]>() {
                    @Override
                    public void onSuccess(CompanyProfile[] value) {
                        // A zero-length array is shown as empty text rather than as an empty
                        // adapter.
                        if (value.length > 0) {
                            // With refresh true, the existing list is updated through
                            // refreshCarrierList. Otherwise setCarrierAdapter builds a new one.
                            // Either way the view gets a fresh mutable ArrayList, not the parsed
                            // array.
                            if (refresh) {
                                listActorView.refreshCarrierList(new ArrayList<>(Arrays.asList(value)));
                            } else {
                                listActorView.setCarrierAdapter(new ArrayList<>(Arrays.asList(value)));
                            }
                            listActorView.showView();
                        } else {
                            listActorView.showEmptyText();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Network, mapping and parsing failures all arrive here on the main
                        // thread.
                        ErrorCheck.processError(error, gson, listActorView);
                    }
                });
    }

    public void getDriverList(final boolean refresh) {

        // Drivers are looked up by the company id, not the user id used for carriers.
        Single<RestResponse> listSingle = service.getDriverList(listActorView.getUserContext().getAccessToken(),
                listActorView.getUserContext().getCompanyId());
        listSingle
                .map(response -> response.getData())
                .map(data -> new Gson().toJson(data))
                .map(json -> new Gson().fromJson(json, UserProfile[].class))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<UserProfile[]>() {
                    @Override
                    public void onSuccess(UserProfile[] value) {
                        // The same empty, refresh and set rules as the carrier list apply, through
                        // the driver methods of the view.
                        if (value.length > 0) {
                            if (refresh) {
                                listActorView.refreshDriverList(new ArrayList<>(Arrays.asList(value)));
                            } else {
                                listActorView.setDriverAdapter(new ArrayList<>(Arrays.asList(value)));
                            }
                            listActorView.showView();
                        } else {
                            listActorView.showEmptyText();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, listActorView);
                    }
                });
    }

    public void getDriverListForAssigningLoad(String loadId, final boolean refresh) {

        // The load id is passed on, so the driver list is fetched for assigning that load. The
        // result goes to the same view methods as getDriverList.
        Single<RestResponse> listSingle = service.getDriverListForAssigningDriver(listActorView.getUserContext().getAccessToken(),
                listActorView.getUserContext().getCompanyId(), loadId);
        listSingle
                .map(response -> response.getData())
                .map(data -> new Gson().toJson(data))
                .map(json -> new Gson().fromJson(json, UserProfile[].class))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<UserProfile[]>() {
                    @Override
                    public void onSuccess(UserProfile[] value) {
                        // An empty list is shown as empty text. Otherwise the refresh flag chooses
                        // between updating the existing driver list and setting a new adapter.
                        if (value.length > 0) {
                            if (refresh) {
                                listActorView.refreshDriverList(new ArrayList<>(Arrays.asList(value)));
                            } else {
                                listActorView.setDriverAdapter(new ArrayList<>(Arrays.asList(value)));
                            }
                            listActorView.showView();
                        } else {
                            listActorView.showEmptyText();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors are handled the same way as in the other two loaders.
                        ErrorCheck.processError(error, gson, listActorView);
                    }
                });
    }

}
