/*
 * Loads, saves and uploads edit-profile data through UpdateProfileService and hands the results to
 * an EditProfileView. Each request runs on the io scheduler, its result arrives on the Android
 * main thread, and any error goes to ErrorCheck.processError with the view. Response data is
 * turned into a domain type by writing it to JSON with Gson and parsing it back. A save is a
 * chain: updateProfile sends the profile, getAttributes refreshes permissions and company id in
 * Go99Preferences, and updateLoggedUserUI then reloads the profile and lets the view finish. A
 * non-null company id selects the company endpoints, otherwise the driver or user ones.
 */
package com.mirorix.cypress.android.editprofile;

import android.util.Log;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.datamodel.domain.UploadResult;
import com.mirorix.cypress.android.datamodel.domain.common.Option;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.model.UserIds;
import com.mirorix.cypress.android.editprofile.service.UpdateProfileService;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EditProfilePresenter {

    /**
     * The view that receives every result and error; the constructor sets it, and it is also read
     * to get form values and the user context.
     */
    public EditProfileView profileView = null;
    private String TAG = "ProfilePresenter";
    private UpdateProfileService service = null;
    private Gson gson = new Gson();
    /**
     * Null until getAttributes stores the preferences of a save, just before it calls
     * updateLoggedUserUI, whose success handler passes this value to finishAfterSavingToken.
     */
    private Go99Preferences preferences;
    /**
     * Written by each updateLoggedUserUI call and passed again by getAttributes, so a reload after
     * a save follows the flag from the last load; if that flag was true, the reload sends no
     * request.
     */
    private boolean isFromFindAddressScreen;


    public EditProfilePresenter(EditProfileView view, UpdateProfileService service) {
        this.profileView = view;
        this.service = service;
    }

    /**
     * With fromFindAddressScreen true, only the flag is stored and nothing is requested. Otherwise
     * the profile is fetched from the company endpoint when COMPANY_ID is set, or from the driver
     * endpoint when it is null.
     */
    public void updateLoggedUserUI(String ACCESS_TOKEN, String COMPANY_ID, String USER_ID, final boolean fromFindAddressScreen, boolean isNavigatingToProfileOrHome) {
        this.isFromFindAddressScreen = fromFindAddressScreen;
        if (!fromFindAddressScreen) {
            Single<RestResponse> single;
            if (COMPANY_ID == null) {
                // No company for this driver.
                single = service.getLoggedDriverProfileDetails(ACCESS_TOKEN, USER_ID, false);
            } else {
                //Company exists
                single = service.getLoggedCompanyProfileDetails(ACCESS_TOKEN, COMPANY_ID, USER_ID, false);
            }
            final boolean finalIsNavigatingToProfileOrHome = isNavigatingToProfileOrHome;
            // Whatever getData returns is written to JSON and parsed again, which turns it into a
            // typed CombinedProfile that updateUI can take.
            single.map(response -> response.getData())
                    .map(data -> new Gson().toJson(data))
                    .map(json -> new Gson().fromJson(json, CombinedProfile.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<CombinedProfile>() {
                        @Override
                        public void onSuccess(CombinedProfile value) {
                            Log.d(EditProfilePresenter.this.getClass().getSimpleName(), "========================\nonSuccess() in updateLoggedUserUI()");
                            profileView.updateUI(value);
                            // Only the reload started by getAttributes passes true here, and by
                            // then preferences has been set.
                            if (finalIsNavigatingToProfileOrHome) {
                                profileView.finishAfterSavingToken(preferences);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            ErrorCheck.processError(error, gson, profileView);
                        }
                    });
        }
    }

    public void getCompanyDetails(String COMPANY_ID) {
        // The access token comes from the view's user context, not from Go99Preferences as it does
        // in a save.
        Single<RestResponse> companyDetails = service.getCompanyProfile(profileView.getUserContext().getAccessToken(), COMPANY_ID, false);
        companyDetails.map(response -> response.getData())
                .map(data -> new Gson().toJson(data))
                .map(json -> new Gson().fromJson(json, CompanyProfile.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CompanyProfile>() {
                    @Override
                    public void onSuccess(CompanyProfile value) {
                        Log.d(EditProfilePresenter.this.getClass().getSimpleName(), "========================\nonSuccess() in getCompanyDetails()");
                        // Passing true for loadImage asks the view to load the company image as
                        // well.
                        profileView.updateCompanyUI(value, true);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, profileView);
                    }
                });
    }

    public void updateAddress(String postal) {
        Single<RestResponse> addressResponse = service.getAddress(profileView.getUserContext().getAccessToken(), postal);
        addressResponse.map(response -> response.getData())
                .map(data -> new Gson().toJson(data))
                .map(json -> new Gson().fromJson(json, Option.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Option>() {
                    @Override
                    public void onSuccess(Option value) {
                        // The parsed Option is only logged; the view is not updated with it.
                        Timber.e("Options : " + gson.toJson(value));
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, profileView);
                    }
                });
    }

    /**
     * Sends the edited profile, then on success chains into getAttributes; failures dismiss the
     * progress dialog and report the error.
     */
    public void updateProfile(Go99Preferences go99Preferences, CombinedProfile body) {

        // During sign-up at least one of carrier, driver or OO must be chosen; if none is, a
        // message is shown and no request is sent.
        if (profileView.fromSignUp() && !profileView.isCarrier() && !profileView.isDriver() && !profileView.isOO()) {
            profileView.showMessage("Please select at least one role.");
        } else {

            List<UserProfileType> roles = body.getUserProfile().getUserProfileTypes();
            if (roles.contains(UserProfileType.employeeCarrier) && roles.contains(UserProfileType.driver)) {

            }

            if (roles.size() == 1) {
                roles.contains(UserProfileType.employeeCarrier);
                roles.contains(UserProfileType.driver);
            }
            Single<RestResponse> observable = null;
            // A stored company id sends the profile to the company endpoint with the user id;
            // without one, only the user id is used with the driver endpoint.
            if (go99Preferences.getUserContext().getCompanyId() != null) {
                observable = service.updateCompanyProfile(go99Preferences.getUserContext().getAccessToken(), go99Preferences.getUserContext().getCompanyId(),
                        go99Preferences.getUserContext().getUserId(), body);
            } else {
                observable = service.updateDriverProfile(go99Preferences.getUserContext().getAccessToken(), go99Preferences.getUserContext().getUserId(), body);
            }
            if (observable != null) {
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<RestResponse>() {
                            @Override
                            public void onSuccess(RestResponse value) {
                                // The progress dialog is dismissed on both success and error.
                                profileView.dismissProgressDialog();
                                // Check if the email is changed ,
                                // if it is then show a message asking to approve.

                                if (!profileView.getOriginalEmail().equals(profileView.getDriverEmail())) {
                                    profileView.showMessage("Please check your mailbox for email verification.");
                                }

                                Object object = value.getData();
                                String json = gson.toJson(object);
                                // The saved profile returned by the server is stored in the user
                                // context by getAttributes only after the security ids come back.
                                final CombinedProfile profile = gson.fromJson(json, CombinedProfile.class);

                                getAttributes(go99Preferences, profile);

                            }

                            @Override
                            public void onError(Throwable error) {
                                profileView.dismissProgressDialog();
                                ErrorCheck.processError(error, gson, profileView);
                            }
                        });
            }

        }
    }

    /**
     * Stores the new permissions, the company id and the saved profile in go99Preferences, then
     * reloads the profile with isNavigatingToProfileOrHome set to true so the view can finish.
     */
    private void getAttributes(Go99Preferences go99Preferences, CombinedProfile profile) {
        // Refresh the security IDs and permissions after every profile update.
        Single<RestResponse> observable = service.getSecurityIds(go99Preferences.getUserContext().getAccessToken());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        Log.d(EditProfilePresenter.this.getClass().getSimpleName(), "========================\nonSuccess() in getAttributes()");
                        Timber.e("Calling IDS to update permissions");
                        Object object = value.getData();
                        String json = gson.toJson(object);
                        UserIds model = gson.fromJson(json, UserIds.class);
                        List<String> permissionList = model.getPermissions();
                        // The stored permission list is replaced with the server's list on each
                        // call.
                        go99Preferences.setPermissionList(permissionList);
                        Map<String, String> map = model.getIds();
                        // The company id is overwritten only when the ids map is non-empty and
                        // holds a "companyId" entry, and otherwise the old value stays. For
                        // example, a driver whose ids now include companyId "c1" is reloaded
                        // through the company endpoint at the next step.
                        if (!(map == null || map.size() <= 0)) {
                            String companyId = model.getIds().get("companyId");
                            if (companyId != null) {
                                go99Preferences.getUserContext().setCompanyId(companyId);
                            }
                        }
                        go99Preferences.getUserContext().setCombinedProfile(profile);

                        // Hit the API to update the values in UI.
                        preferences = go99Preferences;
                        // The reload reads the company id that may have just been updated, so it
                        // picks the endpoint that fits the refreshed context.
                        updateLoggedUserUI(go99Preferences.getUserContext().getAccessToken(),
                                go99Preferences.getUserContext().getCompanyId(),
                                go99Preferences.getUserContext().getUserId(), isFromFindAddressScreen, true);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On error nothing is stored and no reload happens, so the saved profile
                        // is not put into the user context.
                        ErrorCheck.processError(error, gson, profileView);
                    }
                });
    }


    public void uploadImage(File file, String COMPANY_ID, String USER_ID, String accessToken) {
        MultipartBody.Part requestBody = MultipartBody.Part.createFormData("document", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
        Single<RestResponse> single;
        if (COMPANY_ID != null) {
            single = service.uploadCompanyProfileImage(accessToken, COMPANY_ID, requestBody, false);
        } else {
            single = service.uploadUserProfileImage(accessToken, USER_ID, requestBody, false);
        }
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {

                        Object object = value.getData();
                        String json = gson.toJson(object);
                        UploadResult result = gson.fromJson(json, UploadResult.class);
                        // The view is shown only the first attachment in the upload result.
                        profileView.setImageToView(result.getUploadedAttachements().get(0));
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, profileView);
                    }
                });
    }
}
