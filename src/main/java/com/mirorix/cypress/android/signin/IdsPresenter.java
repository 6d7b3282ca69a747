/*
 * Fetches the user's ids, profile types and permissions from IdsService and writes them into the
 * caller's Go99Preferences, then hands control back to the SignInView. The request runs on an IO
 * thread and reports on the Android main thread, so both callbacks can touch the view. On failure,
 * ErrorCheck reports the error through the view.
 */
package com.mirorix.cypress.android.signin;

import com.google.gson.Gson;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.TrackingLoadContext;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.model.UserIds;
import com.mirorix.cypress.android.signin.service.IdsService;

import java.util.List;
import java.util.Map;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The presenter class for fetching the user's ids, profile types and permissions.
 */


public class IdsPresenter {
    private SignInView view = null;
    private IdsService networkService = null;

    private Gson gson = new Gson();
    public IdsPresenter(SignInView view, IdsService retrofitService) {
        this.view = view;
        networkService = retrofitService;
    }

    /**
     * The preferences object is changed in place and then passed to view.saveTokenLocally, so the
     * caller's instance ends up holding the new user context. The ticket and token are stored
     * exactly as received.
     */
    public void getAttributes(final Go99Preferences preferences, final String ticket, final String token){
        Single<RestResponse> observable = networkService.getSecurityIds(token);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override public void onSuccess(RestResponse value) {

                        Object data = value.getData();
                        // getData is typed as Object, so it is serialised back to JSON and parsed
                        // again to get a typed UserIds.
                        UserIds userIds = gson.fromJson(gson.toJson(data), UserIds.class);

                        Map<String, String> map = userIds.getIds();

                        String userId = map.get("userId");
                        String companyId = map.get("companyId");
                        List<UserProfileType> userProfiles = userIds.getUserProfileTypes();
                        String userType;
                        // Collapses the profile list to one label. Having both driver and
                        // employeeCarrier gives "both", having just one gives its own name, and
                        // having neither gives "neutral". For example, [driver] yields "driver".
                        if(userProfiles.contains(UserProfileType.driver) && userProfiles.contains(UserProfileType.employeeCarrier)) {
                            userType = "both";
                        } else if(userProfiles.contains(UserProfileType.driver)) {
                            userType = "driver";
                        } else if(userProfiles.contains(UserProfileType.employeeCarrier)) {
                            userType = "employeeCarrier";
                        } else {
                            userType = "neutral";
                        }

                        List<String> permissions = userIds.getPermissions();
                        preferences.setPermissionList(permissions);
                        // When a context is already stored, its other fields are kept and only the
                        // ones below are overwritten. A fresh UserContext is created only when
                        // none exists.
                        UserContext userContext = preferences.getUserContext();
                        if (userContext == null){
                            userContext = new UserContext();
                        }
                        userContext.setUserId(userId);
                        userContext.setCompanyId(companyId);
                        userContext.setTicket(ticket);
                        userContext.setAccessToken(token);
                        userContext.setDomainURL(Go99Application.getApplication().getUrlDomain());
                        userContext.setSecurityURL(Go99Application.getApplication().getUrlSecurity());

                        userContext.setProfileType(userType);
                        preferences.setUserContext(userContext);

                        //IF A USER DIFFERENT THAN ME HAD SOMETHING INCOMPLETE TRACKED, THE USER DATA MUST BE DELETED FOR THAT USER
                        //THIS VALIDATION MUST PASS SO THE LOAD CAN BE PROPERLY FETCHED

                        TrackingLoadContext trackingLoadContext = preferences.getTrackingLoadContext();

                        // Drops the saved tracking context when it was recorded for a different
                        // user id, so this user does not pick up that load. A context for the same
                        // user is left as it is.
                        if (trackingLoadContext!=null) {
                            String uid = trackingLoadContext.getUserIdForThisLoad();

                            if (!uid.equals(userId)){
                                trackingLoadContext = null;
                                preferences.setTrackingLoadContext(trackingLoadContext);
                            }
                        }


                        view.saveTokenLocally(preferences);
                    }

                    @Override public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, view);
                    }



                });

    }
}
