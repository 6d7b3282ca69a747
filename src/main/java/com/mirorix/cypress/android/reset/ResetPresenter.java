/*
 * Requests a password reset for the email the view supplies. The call runs on the IO scheduler and
 * its result is delivered on the Android main thread. Success shows a fixed prompt to check email,
 * and any error is passed to ErrorCheck.processError together with the presenter's Gson and the
 * view.
 */
package com.mirorix.cypress.android.reset;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.reset.service.ResetPasswordService;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPresenter {

    ResetPasswordView resetPasswordView = null;

    ResetPasswordService service = null;

    private Gson gson = new Gson();

    public ResetPresenter(final ResetPasswordView resetPasswordView, final ResetPasswordService service) {
        this.resetPasswordView = resetPasswordView;
        this.service = service;
    }

    public void sendResetEmail() {
        ResetEmailJson resetEmailJson = new ResetEmailJson ( );
        resetEmailJson.setEmail (this.resetPasswordView.getEmail ( ));
        // The email is read from the view again here, and the service receives it as a plain
        // string.
        Single <RestResponse> restResponseSingle = this.service.resetPassword (this.resetPasswordView.getEmail ( ));
        restResponseSingle.subscribeOn (Schedulers.io ( ))
                .observeOn (AndroidSchedulers.mainThread ( )).subscribe (new SingleSubscriber <RestResponse> ( ) {
            @Override
            public void onSuccess(final RestResponse restResponse) {
                ResetPresenter.this.resetPasswordView.showMessage ("Please check your email to reset your password");
            }

            @Override
            public void onError(final Throwable error) {
                // Error handling is delegated entirely to ErrorCheck with this presenter's Gson
                // instance and view.
                ErrorCheck.processError (error, ResetPresenter.this.gson, ResetPresenter.this.resetPasswordView);
            }

        });
    }
}
