/*
 * Requests profile and configuration data through ProfileViewService and passes the results back
 * to a ProfileView. Each request subscribes on the RxJava io scheduler and observes on the Android
 * main thread, so every view callback runs on the UI thread. Except in connectToActor, the untyped
 * data of a RestResponse is written to JSON with Gson and read back as the needed domain class.
 * Each failure goes to ErrorCheck.processError with the shared Gson and the view. The view and
 * service are set in the constructor and shared by all requests.
 */
package com.mirorix.cypress.android.profile;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.ViewProfileContext;
import com.mirorix.cypress.android.datamodel.associationmodel.ConnectionAssociationModel;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.codetable.CodeType;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.types.ConfigurationType;
import com.mirorix.cypress.android.profile.service.ProfileViewService;

import java.util.Collection;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetroProfileViewPresenter {

    /**
     * Public; every success and error callback below reports to this view.
     */
    public ProfileView profileView = null;
    private String TAG = "RetroProfileViewPresenter";
    private ProfileViewService service = null;
    /**
     * Passed to ErrorCheck and used for the configuration conversions; the profile chains build a
     * new Gson inside each map step instead.
     */
    private Gson gson = new Gson();

    public RetroProfileViewPresenter(ProfileView profileView, ProfileViewService service) {
        this.profileView = profileView;
        this.service = service;
    }

    /**
     * Updating the individual or carrier UI
     */
    public void updateLoggedUserUI(String access_token, String companyId, String userId) {

        Single<RestResponse> profileSingle;
        // A null companyId selects the driver endpoint with only the userId; otherwise the company
        // endpoint gets both ids.
        if (companyId == null) {
            profileSingle = service.getLoggedDriverProfileDetails(access_token, userId, false);
        } else {
            profileSingle = service.getLoggedCompanyProfileDetails(access_token, companyId, userId, false);
        }

        // Turning the generic data into JSON and parsing it as CombinedProfile yields the typed
        // class. Nothing runs until subscribe, and subscribeOn places the network call on the io
        // scheduler.
        profileSingle.map(s -> s.getData())
                .map(o -> new Gson().toJson(o))
                .map(i -> new Gson().fromJson(i, CombinedProfile.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CombinedProfile>() {
                    @Override
                    public void onSuccess(CombinedProfile value) {
                        profileView.updateUI(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, profileView);
                    }
                });
    }

    /**
     * Updating the searched driver or carrier UI
     */
    public void updateSearchedProfileUI(ViewProfileContext viewProfileContext, UserContext userContext) {
        // The profile type string is compared with enum constant names; a type matching neither
        // driver nor employeeCarrier sends no request and the view gets no callback.
        if (viewProfileContext.getProfileType().equals(UserProfileType.driver.name())) {
            Single<RestResponse> driverSingle = service.getDriverProfile(userContext.getAccessToken(), viewProfileContext.getUserId(), false);

            driverSingle.map(s -> s.getData())
                    .map(o -> new Gson().toJson(o))
                    .map(i -> new Gson().fromJson(i, UserProfile.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<UserProfile>() {
                        @Override
                        public void onSuccess(UserProfile value) {
                            profileView.updateDriverUI(value);
                            // The display name joins first and last name with one space, so "A"
                            // and "B" give "A B".
                            profileView.actorName(value.getFirstName() + " " + value.getLastName());
                        }

                        @Override
                        public void onError(Throwable error) {
                            ErrorCheck.processError(error, gson, profileView);
                        }
                    });
        } else if (viewProfileContext.getProfileType().equals(UserProfileType.employeeCarrier.name())) {

            // Company profiles are looked up by the context's companyId, not its userId.
            Single<RestResponse> companySingle = service.getCompanyProfile(userContext.getAccessToken(), viewProfileContext.getCompanyId(), false);
            companySingle.map(s -> s.getData())
                    .map(o -> new Gson().toJson(o))
                    .map(i -> new Gson().fromJson(i, CompanyProfile.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<CompanyProfile>() {
                        @Override
                        public void onSuccess(CompanyProfile companyProfile) {
                            profileView.updateCompanyUI(companyProfile);
                            // For a company, its name becomes the display name.
                            profileView.actorName(companyProfile.getName());
                        }

                        @Override
                        public void onError(Throwable error) {
                            ErrorCheck.processError(error, gson, profileView);
                        }
                    });
        }
    }

    public void connectToActor(ConnectionAssociationModel connectionAssociationModel) {
        // The access token is read from the view's user context at call time, not passed in.
        Single<RestResponse> connectSingle = service.connectToActor(profileView.getUserContext().getAccessToken(), connectionAssociationModel);

        connectSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, profileView);
                    }
                });
    }

    public void getBusinessType(String access_token) {
        // getBusinessType and getDocumentType differ only in the ConfigurationType requested and
        // in which view method receives the codes.
        service.getConfigurations(access_token, ConfigurationType.BUSINESS_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        // The untyped data makes a round trip through JSON to become a CodeType,
                        // and its code collection goes to the view.
                        String data = gson.toJson(value.getData());
                        CodeType type = gson.fromJson(data, CodeType.class);
                        Collection<Code> codeMap = type.getCodes();
                        profileView.getListOfBusiness(codeMap);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, profileView);
                    }
                });
    }

    public void getDocumentType(String access_token) {
        service.getConfigurations(access_token, ConfigurationType.DOCUMENT_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        String data = gson.toJson(value.getData());
                        CodeType type = gson.fromJson(data, CodeType.class);
                        Collection<Code> codeMap = type.getCodes();
                        profileView.getListOfDocumentTypes(codeMap);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, profileView);
                    }
                });
    }
}
