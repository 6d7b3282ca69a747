/*
 * Presenter for the driver's load activity. It turns service calls into updates on
 * DriverActivityView. loadDetails fetches one load as the driver, converts the untyped response
 * data into a ShippingRequest, and shows its first load. drive reports a drive action with a
 * location and then either reloads details, does nothing, or moves the view to the activity
 * screen, depending on openMessage and the action. Both calls do the network work on the io
 * scheduler, deliver results on the Android main thread, and send errors through ErrorCheck.
 */
package com.mirorix.cypress.android.external;

import android.util.Pair;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.external.service.DriverActivityService;

import org.apache.commons.collections4.CollectionUtils;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DriverActivityPresenter {

    private DriverActivityView driverActivityView = null;

    private DriverActivityService service = null;

    private Gson gson = new Gson();

    public DriverActivityPresenter(DriverActivityView driverActivityView,
                                   DriverActivityService service) {
        this.driverActivityView = driverActivityView;
        this.service = service;
    }

    /**
     * The token and user id are read from the view's UserContext each time, so they reflect the
     * current session when the call is made.
     */
    public void loadDetails(String loadId) {
        Single<RestResponse> restResponseObservable = service
                .getLoadAsDriver(driverActivityView.getUserContext().getAccessToken(),
                        driverActivityView.getUserContext().getUserId(),
                        loadId);

        // getData() holds loosely typed JSON, so it is written back to a string and then parsed as
        // ShippingRequest; each step makes a new Gson instance.
        restResponseObservable.map(restResponse -> restResponse.getData())
                .map(data -> new Gson().toJson(data))
                .map(s -> new Gson().fromJson(s, ShippingRequest.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ShippingRequest>() {
                    @Override
                    public void onSuccess(ShippingRequest value) {
                        // A null or empty load list updates nothing and reports no error; only the
                        // first load is shown when there are several.
                        if (!CollectionUtils.isEmpty(value.getLoads())) {
                            driverActivityView.updateUI((Load) value.getLoads().get(0));
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, driverActivityView);
                    }
                });
    }

    /**
     * latLng must not be null, because its first and second values are passed to the service in
     * that order.
     */
    public void drive(String driverId, String loadId, DriveAction action, Pair<Double, Double> latLng, boolean openMessage, boolean isNavigate) {
        Single<RestResponse> restResponseObservable = service.drive(driverActivityView.getUserContext().getAccessToken(),
                loadId,
                driverId,
                action,
                latLng.first,
                latLng.second);

        restResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        Timber.e("TIME STAMP UPDATED");
                        // Example: openMessage true with action drive does nothing more; true with
                        // any other action reloads the load; false always moves to the activity
                        // screen.
                        if(openMessage) {
                            if (action != DriveAction.drive) {
                                loadDetails(loadId);
                            }
                        } else {
                            driverActivityView.driverActivityScreen();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                                // When openMessage is true and the action is not drive, a failure
                                // is treated like success and reloads the load instead of showing
                                // the error.
                                if (openMessage && action != DriveAction.drive) {
                                    loadDetails(loadId);
                                } else {
                                    ErrorCheck.processError(error, gson, driverActivityView);
                                }
                    }
                });
    }
}
