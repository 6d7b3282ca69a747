/*
 * Mediates between AccountService and an AccountView for the logged-in user's account. Each
 * operation builds a Single request, subscribes on the io scheduler and observes on the main
 * thread. Success results go to the view, and every error goes through `ErrorCheck.processError`
 * with the shared Gson. Loading and updating choose the company or driver endpoint by whether the
 * user context has a company id. Update first copies the view's current email and push setting
 * into the profile.
 */
package com.mirorix.cypress.android.account;

import com.google.gson.Gson;
import com.mirorix.cypress.android.account.service.AccountService;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountPresenter {

  /**
   * Both collaborators are set once in the constructor; `gson` is reused for serialization and for
   * error processing.
   */
  private AccountView view = null;
  private AccountService service = null;
  private Gson gson = new Gson();

  public AccountPresenter(AccountService service, AccountView v) {
    this.service = service;
    view = v;
  }

  /**
   * A null company id selects the driver endpoint; otherwise the company endpoint also receives
   * the company id. The trailing false is passed through unchanged.
   */
  public void updateLoggedUserUI(final UserContext userContext) {
    Single<RestResponse> responseSingle;
    if (userContext.getCompanyId() == null) {
      responseSingle =
          service.getLoggedDriverProfileDetails(
              userContext.getAccessToken(), userContext.getUserId(), false);
    } else {
      responseSingle =
          service.getLoggedCompanyProfileDetails(
              userContext.getAccessToken(),
              userContext.getCompanyId(),
              userContext.getUserId(),
              false);
    }

    // `getData()` yields an untyped object. Serializing it to JSON and parsing it back converts it
    // into a CombinedProfile before it reaches the view.
    responseSingle
        .map(s -> s.getData())
        .map(i -> gson.toJson(i))
        .map(i -> new Gson().fromJson(i, CombinedProfile.class))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleSubscriber<CombinedProfile>() {
              @Override
              public void onSuccess(CombinedProfile value) {
                view.updateUI(value);
              }

              @Override
              public void onError(Throwable error) {
                ErrorCheck.processError(error, gson, view);
              }
            });
  }

  public void updateProfile(final CombinedProfile combinedProfile, final UserContext userContext) {
    Single<RestResponse> responseSingle;
    UserProfile userProfile = combinedProfile.getUserProfile();
    userProfile.setPushNotificationsEnabled(view.getReceivePushNotifications());
    userProfile.setEmail(view.getEmail().replaceAll("\\s", ""));

    // For the "both" and "employeeCarrier" profile types, the company profile email is kept
    // identical to the user email.
    if (userContext.getProfileType().equals("both")
        || userContext.getProfileType().equals("employeeCarrier")) {
      combinedProfile.getCompanyProfile().setEmail(userProfile.getEmail());
    }

    // Uses the same company-versus-driver rule as loading, so updates go to the endpoint the
    // profile was read from.
    if (userContext.getCompanyId() != null) {
      responseSingle =
          service.updateCompanyProfile(
              userContext.getAccessToken(),
              userContext.getCompanyId(),
              userContext.getUserId(),
              combinedProfile);
    } else {
      responseSingle =
          service.updateDriverProfile(
              userContext.getAccessToken(), userContext.getUserId(), combinedProfile);
    }
    responseSingle
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleSubscriber<RestResponse>() {
              @Override
              public void onSuccess(RestResponse value) {
                view.showMessage("Account information has been updated.");
                // Passes back the same user context so the view can persist it and close.
                view.finishActivity(userContext);
              }

              @Override
              public void onError(Throwable error) {
                ErrorCheck.processError(error, gson, view);
              }
            });
  }

  /**
   * Sends only the user id; unlike the other calls, no access token is passed.
   */
  public void resendConfirmation(final String userId) {
    Single<RestResponse> responseSingle = service.resendConfirmation(userId);

    responseSingle
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleSubscriber<RestResponse>() {
              @Override
              public void onSuccess(RestResponse value) {
                view.showMessage("Verification email sent. Please check your inbox.");
              }

              @Override
              public void onError(Throwable error) {
                ErrorCheck.processError(error, gson, view);
              }
            });
  }
}
