/*
 * Turns the invite form into one network call: connectToInvite reads name, email and user context
 * through InviteView, checks the email, sends the invitation to the carrier or driver endpoint of
 * InviteService, and reports the result back to the view on the main thread.
 */
package com.mirorix.cypress.android.inviteactor;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.user.UserEmailInvitation;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.inviteactor.service.InviteService;
import com.mirorix.cypress.android.utils.PasswordAndEmailValidator;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitePresenter {

    private InviteView inviteView = null;

    private InviteService inviteServices = null;

    private Gson gson = null;

    public InvitePresenter(final InviteView inviteView, final InviteService inviteServices) {
        this.inviteView = inviteView;
        this.inviteServices = inviteServices;
        this.gson = new Gson();
    }

    public void connectToInvite(final boolean searchCarriers) {

        final String name =  inviteView.getFullName();

        final String email = inviteView.getEmailAddress();

        PasswordAndEmailValidator passwordAndEmailValidator = new PasswordAndEmailValidator();

        // Only the email is checked; an invalid one shows a message and sends nothing, while the
        // name goes out as typed, even when empty.
        if(!passwordAndEmailValidator.validateEmail(email)) {
            inviteView.showMessage("Not a valid email");
            return;
        }

        UserEmailInvitation userEmailInvitation = new UserEmailInvitation();
        userEmailInvitation.setName(name);
        userEmailInvitation.setEmail(email);

        final UserContext userContext = inviteView.getUserContext();
        Single<RestResponse> inviteResponse;
        // The carrier endpoint needs only the user id; the driver endpoint also puts the company
        // id into the path. Both take the access token from the user context.
        if (searchCarriers) {
             inviteResponse = inviteServices.sendInvitationToCarrier(
                    inviteView.getUserContext().getAccessToken(), userContext.getUserId(),
                    userEmailInvitation);
        } else {
             inviteResponse = inviteServices.sendInvitationToDriver(
                    inviteView.getUserContext().getAccessToken(),userContext.getCompanyId(), userContext.getUserId(),
                    userEmailInvitation);
        }

        // The request runs on an IO thread and both callbacks return on the main thread, where the
        // view can show toasts and finish.
        inviteResponse.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<RestResponse>() {
            @Override
            public void onSuccess(RestResponse value) {
                inviteView.invitationMessage("Invitation to "+ name + " has been sent." );
            }

            @Override
            public void onError(Throwable error) {

                // Failures go to ErrorCheck with this presenter's Gson and the view as the message
                // target.
                ErrorCheck.processError(error,gson,inviteView);
            }
        });
    }

}
