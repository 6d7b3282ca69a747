/*
 * Fetches a load for the driver and shows it in the view, and posts drive actions with
 * coordinates. Both requests run on the IO scheduler and deliver results on the Android main
 * thread. Errors from either go to ErrorCheck.processError with the shared Gson and the view. The
 * access token and user id are read from the view's UserContext on every call.
 */
package com.mirorix.cypress.android.progress;

import android.util.Pair;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.progress.service.LoadProgressStageService;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LoadStagesPresenter {
  private LoadStagesView loadDetailsView = null;
  private LoadProgressStageService service = null;
  private Gson gson = new Gson();

  public LoadStagesPresenter(LoadStagesView loadDetailsView, LoadProgressStageService service) {
    this.loadDetailsView = loadDetailsView;
    this.service = service;
  }

  public void loadDetails(String shippingRequest) {
    Single<RestResponse> restResponseObservable;
      // The argument named shippingRequest is sent as the loadId path segment of the driver
      // endpoint, with the user id as userProfileId.
      restResponseObservable = service
          .getLoadAsDriver(loadDetailsView.getUserContext().getAccessToken(),
              loadDetailsView.getUserContext().getUserId(), shippingRequest);

    restResponseObservable
        .map(RestResponse::getData)
        .map(o -> new Gson().toJson(o))
        .map(s -> new Gson().fromJson(s, ShippingRequest.class))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleSubscriber<ShippingRequest>() {
          @Override
          public void onSuccess(ShippingRequest shippingRequest) {
            // The view is shown even when no loads come back; only the first load is displayed, so
            // any later loads are ignored.
            loadDetailsView.showUi();
            if (shippingRequest.getLoads().size() > 0) {
              loadDetailsView.updateUI(shippingRequest.getLoads().get(0));
            }
          }

          @Override
          public void onError(Throwable error) {
            ErrorCheck.processError(error, gson, loadDetailsView);
          }
        });
  }

  public void drive(String driverId, String loadId, DriveAction action, Pair<Double, Double> coordinates) {
    Single<RestResponse> restResponseObservable;
    // Argument order differs from this method's own: loadId comes before driverId, matching the
    // service signature. coordinates must be non-null; first is sent as lat and second as lon.
    restResponseObservable = service.drive(
        loadDetailsView.getUserContext().getAccessToken(),
        loadId,
        driverId,
        action,
        coordinates.first,
        coordinates.second);

    restResponseObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<RestResponse>() {
              @Override
              public void onSuccess(RestResponse restResponse) {
                // Success only logs; the response body is not read.
                Timber.e("TIME STAMP UPDATED");
              }

              @Override
              public void onError(Throwable error) {
                ErrorCheck.processError(error, gson, loadDetailsView);
              }
            });
  }
}
