/*
 * Runs the first two network steps of sign-in through UserLoginService. login checks the typed
 * credentials and requests a ticket, and getAccessToken exchanges the ticket for an access token.
 * Both requests run on an IO thread and report on the main thread. Each result goes back into
 * SignInView, which triggers the next step.
 */
package com.mirorix.cypress.android.signin;

import com.google.gson.Gson;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.signin.service.UserLoginService;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The presenter class for post username and password.
 */

public class SignInPresenter {

    private final String TAG = "SignUpPresenter";
    private SignInView signInView = null;
    private UserLoginService networkService = null;
    private Gson gson = new Gson();

    public SignInPresenter(SignInView signInView, UserLoginService userLoginService) {
        this.signInView = signInView;
        networkService = userLoginService;
    }

    /**
     * To start the login process.
     */
    public void login(Go99Application go99Application) {
        // Lower-cases the username and removes every whitespace character, so " Jo Smith " is sent
        // as "josmith". The password is sent exactly as typed. If either is empty, no request is
        // made and the progress dialog is closed.
        String username = signInView.getUsername().toLowerCase().replaceAll("\\s", "");
        String password = signInView.getPassword();

        if (username.isEmpty()) {
            signInView.showMessage("Username cannot be empty");
            signInView.dismissDialog();
        } else if (password.isEmpty()) {
            signInView.showMessage("Password cannot be empty");
            signInView.dismissDialog();
        } else {
            Single<String> observable = networkService.getTicket(username, password, "paramvalue", go99Application.getUrlDomain());
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new SingleSubscriber<String>() {
                                   @Override
                                   public void onSuccess(String value) {

                                       signInView.callTokenService(value);

                                   }

                                   @Override
                                   public void onError(Throwable error) {

                                       // Failures are sorted by whether the message text contains
                                       // "401" or "500". String.valueOf turns a null message into
                                       // "null", so contains cannot throw. Any other failure goes
                                       // to ErrorCheck.
                                       if (String.valueOf(error.getMessage()).contains("401")) {
                                           signInView.NoUserError();
                                       } else if (String.valueOf(error.getMessage()).contains("500")) {
                                           signInView.dismissDialog();
                                           signInView.showMessage("Wrong username or password");
                                       } else {
                                           ErrorCheck.processError(error, gson, signInView);
                                       }

                                   }

                               }


                    );
        }
    }

    /**
     * The view calls this after pulling the ticket out of the login response. The ticket captured
     * here is forwarded together with the new token.
     */
    public void getAccessToken(String client_id, String client_secret, final String ticket){

        Single<String> observable = networkService.getAccessToken(client_id, client_secret, ticket);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SingleSubscriber<String>() {
                    @Override public void onSuccess(String value) {

                        // Keeps everything after the first '=' in the response, so
                        // "access_token=abc" yields "abc". With no '=', indexOf returns -1 and the
                        // whole string is kept.
                        String access_token = value.substring(value.indexOf("=")+1);

                        signInView.callServerToGetIds(ticket, access_token);

                    }

                    @Override public void onError(Throwable error) {

                        ErrorCheck.processError(error, gson, signInView);

                    }


                }

                );

    }



}
