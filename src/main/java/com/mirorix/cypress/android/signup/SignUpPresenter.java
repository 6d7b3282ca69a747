/*
 * Handles account creation and the follow-up sign-up steps against UserCreationService.
 * onCreateAccountButtonClicked checks the form fields in the view and, when they pass, creates the
 * user and asks the view to log in with the new id. getTerms either shows the terms text or chains
 * into agreeTerms, and validateEmail toggles the view's email message. getAttributes fetches the
 * user's IDs, profile types and permissions, saves them in Go99Preferences as a UserContext, then
 * chains into getBusinessType, which hands the business codes to the view. Every request
 * subscribes on the IO scheduler, delivers on the main thread, and routes errors through
 * ErrorCheck to the view.
 */
package com.mirorix.cypress.android.signup;

import com.google.gson.Gson;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.codetable.CodeType;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.model.UserIds;
import com.mirorix.cypress.android.datamodel.types.ConfigurationType;
import com.mirorix.cypress.android.signup.creationservice.UserCreationService;
import com.mirorix.cypress.android.utils.PasswordAndEmailValidator;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SignUpPresenter {

    private final String TAG   =  SignUpPresenter.class.getSimpleName();
    /**
     * Accepts a local part of letters, digits, underscore, hyphen or plus in dot-separated
     * segments, then a domain whose last label has at least two letters.
     */
    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
            + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    SignUpView signUpView = null;
    UserCreationService creationService = null;
    /**
     * Shared Gson that re-maps loosely typed response data into model classes by writing it back
     * to JSON and parsing it again.
     */
    private Gson gson = new Gson();

    public SignUpPresenter(SignUpView view, UserCreationService service) {
        this.signUpView = view;
        this.creationService = service;
    }

    public void onCreateAccountButtonClicked() {
        PasswordAndEmailValidator passwordAndEmailValidator = new PasswordAndEmailValidator();
        // All five fields must be non-empty; only isEmpty is checked, so a field holding just
        // spaces counts as filled.
        if ((!signUpView.getFirstName().isEmpty()) && (!signUpView.getLastName().isEmpty())  && (!signUpView.getEmailAddress().isEmpty()) && (!signUpView.getPassword().isEmpty()) && (!signUpView.getConfirmPassword().isEmpty())) {
            // Ensure password matching
            if (!passwordAndEmailValidator.validatePassword(signUpView.getPassword())){
                signUpView.showMessage("Password must be a at least 6 characters long.");
            }else if(!signUpView.getConfirmPassword().equals(signUpView.getPassword())) {
                signUpView.showMessage("Passwords don't match");
            } else {
                // Email, names and password are read from the view at click time rather than
                // cached, so the request carries whatever the fields hold now.
                RequestGSON requestGSON = new RequestGSON();
                requestGSON.setEmail(signUpView.getEmailAddress());
                requestGSON.setFirstName(signUpView.getFirstName());
                requestGSON.setLastName(signUpView.getLastName());
                requestGSON.setPassword(signUpView.getPassword());
                creationService.createUser(requestGSON)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<RestResponse>() {
                            @Override
                            public void onSuccess(RestResponse value) {
                                Object data = value.getData();
                                // getData returns an untyped object, so it is written back to JSON
                                // and parsed as CreatedUserObjectData to reach the new user id.
                                String dataString = gson.toJson(data);
                                CreatedUserObjectData createdUserObjectData=gson.fromJson(dataString,CreatedUserObjectData.class);
                                // The server-assigned user id is paired with the email and
                                // password read again from the view, which then serve as the login
                                // credentials.
                                signUpView.login(createdUserObjectData.getUserId(),signUpView.getEmailAddress(),signUpView.getPassword());
                            }

                            @Override
                            public void onError(Throwable error) {
                                ErrorCheck.processError(error, gson, signUpView);
                            }
                        });
            }
        }else {
            signUpView.showMessage("Please fill in all details to join Go99.");
        }
    }

    /**
     * agree picks the outcome: true records acceptance of the terms by their id, false only shows
     * the content to the user.
     */
    public void getTerms(final boolean agree){
        creationService.getTermsFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        try {
                            // Expects a body shaped like {"data":{"content":...,"id":...}}; if
                            // either key is missing a JSONException is caught and printed, and
                            // neither the agree nor the open branch runs.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(value);
                            org.json.JSONObject object = jsonObject.getJSONObject("data");
                            String content  = object.getString("content");
                            String id  = object.getString("id");
                            if(agree){
                                agreeTerms(id);
                            }else{
                                signUpView.openTerms(content);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors are logged and passed to the view.
                        Timber.e("Error : " + new Gson().toJson(error.getStackTrace()));
                        ErrorCheck.processError(error, gson, signUpView);
                    }
                });
    }

    /**
     * Records acceptance of the terms with the given id; the response body is ignored, and success
     * alone lets the view continue through joinNowPressed.
     */
    public void agreeTerms(String id){
        creationService.agreeTerms(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        signUpView.joinNowPressed();

                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e("Error : " + new Gson().toJson(error.getStackTrace()));
                        ErrorCheck.processError(error, gson, signUpView);
                    }
                });
    }

    /**
     * The response content is never inspected: any success hides the view's email text, and any
     * error, including a network failure, shows it before ErrorCheck runs.
     */
    public void validateEmail(String email) {
        rx.Single<RestResponse> single = creationService.validateEmail(email);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse restResponse) {
                        signUpView.showEmailText(false);

                    }

                    @Override
                    public void onError(Throwable error) {
                        signUpView.showEmailText(true);
                        ErrorCheck.processError(error, gson, signUpView);
                    }
                });
    }

    /**
     * The token authorises the IDs request and, like the ticket, is stored unchanged in the
     * UserContext.
     */
    public void getAttributes(final Go99Preferences go99Preferences, final String ticket, final String token) {
        rx.Single<RestResponse> observable = creationService.getSecurityIds(token);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse restResponse) {
                        Object data = restResponse.getData();
                        UserIds model = gson.fromJson(gson.toJson(data), UserIds.class);
                        Map<String, String> mapIds = model.getIds();
                        // userId and companyId come from the ids map by key and are null if the
                        // server omits either key.
                        String userId = mapIds.get("userId");
                        String companyId = mapIds.get("companyId");
                        List<UserProfileType> userProfileTypes = model.getUserProfileTypes();
                        String profileType;
                        // Collapses the profile list into one label: a list with both driver and
                        // employeeCarrier gives both, [driver] gives driver, and an empty list or
                        // only other types gives neutral.
                        if (userProfileTypes.contains(UserProfileType.driver) && userProfileTypes.contains(UserProfileType.employeeCarrier))
                            profileType = "both";
                        else if (userProfileTypes.contains(UserProfileType.driver))
                            profileType = "driver";
                        else if (userProfileTypes.contains(UserProfileType.employeeCarrier))
                            profileType = "employeeCarrier";
                        else
                            profileType = "neutral";
                        List<String> permissionList = model.getPermissions();
                        go99Preferences.setPermissionList(permissionList);
                        // A stored context is reused so any fields not set below keep their
                        // values; a new one is created only when none is stored.
                        UserContext userContext = go99Preferences.getUserContext();
                        if(userContext == null){
                            userContext = new UserContext();
                        }
                        userContext.setUserId(userId);
                        userContext.setCompanyId(companyId);
                        userContext.setTicket(ticket);
                        userContext.setAccessToken(token);
                        userContext.setDomainURL(Go99Application.getApplication().getUrlDomain());
                        userContext.setSecurityURL(Go99Application.getApplication().getUrlSecurity());
                        userContext.setProfileType(profileType);
                        // The context must be saved before getBusinessType runs, because that
                        // method reads the access token back from the preferences.
                        go99Preferences.setUserContext(userContext);
                        getBusinessType(go99Preferences);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, signUpView);
                    }
                });
    }

    public void getBusinessType(final Go99Preferences go99Preferences){
        // Requires a UserContext with an access token to be stored already, as getAttributes does
        // before calling this.
        creationService.getConfigurations(go99Preferences.getUserContext().getAccessToken(), ConfigurationType.BUSINESS_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        String data = gson.toJson(value.getData());
                        // The data is re-mapped into CodeType, and its codes collection goes to
                        // the view together with the preferences.
                        CodeType type = gson.fromJson(data, CodeType.class);
                        Collection<Code> codeMap = type.getCodes();
                        signUpView.getListOfBusiness(codeMap, go99Preferences);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, signUpView);
                    }
                });
    }
}
