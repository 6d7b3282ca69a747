/*
 * Callbacks and getters an account screen exposes: ending progress, closing with a UserContext,
 * showing a CombinedProfile, and reading the push-notification flag and email.
 */
package com.mirorix.cypress.android.account;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;

public interface AccountView extends DisplayMessage {
    void removeProgressDialog();

    void finishActivity(UserContext userContext);

    void updateUI(CombinedProfile combinedProfile);

    boolean getReceivePushNotifications();

    String getEmail();
}
