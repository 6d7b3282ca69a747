/*
 * Creates the starting UserPreferences for a user id, with email notifications, daily deals and
 * marketing emails all switched on.
 */
package com.mirorix.cypress.android.datamodel.domain.user.factory;

import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;
import com.mirorix.cypress.android.datamodel.domain.user.UserPreferences;

public final class UserPreferenceFactory {

    // every registration type currently gets the same default preferences
    public static UserPreferences create(RegistrationType registrationType, String id) {
        final UserPreferences userPreferences;
        userPreferences = createDefaultUserPreferences(id);
        return userPreferences;
    }

    /**
     * The id goes to the constructor; the three flags are then set to true one by one.
     */
    private static UserPreferences createDefaultUserPreferences(String id) {
        UserPreferences userPreferences = new UserPreferences(id);
        userPreferences.setEmailNotifications(true);
        userPreferences.setDailyDeals(true);
        userPreferences.setMarketingEmails(true);
        return userPreferences;
    }
}
