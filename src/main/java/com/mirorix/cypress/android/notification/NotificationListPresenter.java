/*
 * Fetches the user's notifications and marks single notifications as read, reporting the results
 * to a NotificationListView. Both requests run on the io scheduler and deliver on the Android main
 * thread, so the view callbacks run on the UI thread. Every failure is passed to
 * ErrorCheck.processError with the view. The list response is parsed again from the untyped
 * RestResponse data into a NotificationsResponse before the view receives it.
 */
package com.mirorix.cypress.android.notification;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.common.notification.PullInstruction;
import com.mirorix.cypress.android.datamodel.domain.event.NotificationsResponse;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.notification.service.NotificationListService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NotificationListPresenter {
    private NotificationListView listView= null;
    private NotificationListService service = null;
    private Gson gson= new Gson();

    public NotificationListPresenter(NotificationListView listView, NotificationListService service) {
        this.listView = listView;
        this.service = service;
    }

    public void getNotificationList(UserContext uContext){
        Single<RestResponse> notificationList;
        // Profile types both and employeeCarrier use the company-scoped endpoint, and any other
        // value, unknown ones included, falls back to the driver endpoint. getProfileType must not
        // return null because equals is called on it.
        if(uContext.getProfileType().equals("both") || uContext.getProfileType().equals("employeeCarrier"))
        {
            notificationList = service.getNotificationListAsEmployee(uContext.getAccessToken(),uContext.getCompanyId(), uContext.getUserId(), 0,1000);
        }else{
            notificationList = service.getNotificationListAsDriver(uContext.getAccessToken(), uContext.getUserId(), 0, 1000);
        }

        notificationList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<RestResponse>() {
            @Override
            public void onSuccess(RestResponse value) {
                try {
                    // The untyped data is serialized back to JSON and read again as
                    // NotificationsResponse. The JSONObject step requires a JSON object, so data
                    // that is null or a JSON array raises JSONException and goes to ErrorCheck.
                    JSONObject jObject = new JSONObject(gson.toJson(value.getData()));
                    NotificationsResponse obj = gson.fromJson(jObject.toString(),NotificationsResponse.class);
                    // The notifications are copied into an ArrayList because the adapter takes
                    // one. A null from getNotifications would throw NullPointerException, which
                    // this JSONException catch does not handle.
                    ArrayList<PullInstruction> pList = new ArrayList<>(obj.getNotifications());
                    listView.setNotificationAdapter(pList);
                } catch (JSONException e) {
                    ErrorCheck.processError(e, gson, listView);
                }
            }

            @Override
            public void onError(Throwable error) {
                ErrorCheck.processError(error,gson,listView);
            }
        });
    }

    /**
     * Only the access token comes from uContext, and the user id is passed in separately. position
     * is final so the callback can use it, and listView.markRead runs only on success, so a failed
     * request never changes the view.
     */
    public void markRead(UserContext uContext,String userId, String notificationId,final int position){
        Single<RestResponse> markRead = service.markNotificationAsRead(uContext.getAccessToken(),userId, notificationId);
        markRead.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<RestResponse>() {
            @Override
            public void onSuccess(RestResponse value) {
                Timber.e(" Notification marked as read.");
                listView.markRead(position);
            }

            @Override
            public void onError(Throwable error) {
                ErrorCheck.processError(error, gson, listView);
            }
        });
    }
}
