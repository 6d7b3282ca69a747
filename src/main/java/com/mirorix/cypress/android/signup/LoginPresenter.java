/*
 * Runs the two network steps of sign-in after registration against LoginService. login requests a
 * ticket and passes it, with the user id, to the view's callTokenService; getAccessToken exchanges
 * a ticket for an access token and passes both to the view's callIdsService. Each request is
 * subscribed on the IO scheduler and its result delivered on the Android main thread, and errors
 * are handed to ErrorCheck with the view.
 */
package com.mirorix.cypress.android.signup;

import com.google.gson.Gson;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.signup.creationservice.LoginService;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter {
    private LoginService authService = null;
    private SignUpView signUpView = null;
    private Gson gson = new Gson();

    public LoginPresenter(SignUpView loginView, LoginService authService) {
        this.signUpView = loginView;
        this.authService = authService;
    }

    public void login(Go99Application application, String userId, String userName, String password) {
        // The third form field is sent as a fixed literal, and the service id is the application's
        // URL domain.
        Single<String> observable = authService.getTicket(userName, password, "paramvalue", application.getUrlDomain());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        // The userId given to login is not sent to the server; it is carried
                        // through to the view for the next step.
                        signUpView.callTokenService(value, userId);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, signUpView);
                    }
                });
    }

    public void getAccessToken(String clientId, String secret, final String ticket, final String userId) {
        Single<String> observable = authService.getAccessToken(clientId, secret, ticket);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        // Keeps everything after the first '=': a body of
                        // access_token=abc&expires=7 yields abc&expires=7, and a body with no '='
                        // gives indexOf -1, so the whole body is kept.
                        String access_token = value.substring(value.indexOf("=") + 1);
                        signUpView.callIdsService(userId, ticket, access_token);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The raw exception message is shown first, and ErrorCheck then processes
                        // the same error for the view.
                        signUpView.showMessage(error.getMessage());
                        ErrorCheck.processError(error, gson, signUpView);
                    }
                });
    }

}
