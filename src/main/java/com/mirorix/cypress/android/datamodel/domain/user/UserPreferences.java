/*
 * Persisted notification and email opt-in flags for one user, keyed by the inherited id.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

public class UserPreferences extends RelatedDbObject {
    /**
     * All three flags start on (opted in) until set otherwise.
     */
    private boolean emailNotifications = true;
    private boolean marketingEmails = true;
    private boolean dailyDeals = true;

    public UserPreferences() {
    }

    public UserPreferences(String id) {
        super(id);
    }

    public boolean getEmailNotifications() {
        return emailNotifications;
    }

    public void setEmailNotifications(boolean emailNotifications) {
        this.emailNotifications = emailNotifications;
    }

    public boolean getMarketingEmails() {
        return marketingEmails;
    }

    public void setMarketingEmails(boolean marketingEmails) {
        this.marketingEmails = marketingEmails;
    }

    public boolean getDailyDeals() {
        return dailyDeals;
    }

    public void setDailyDeals(boolean dailyDeals) {
        this.dailyDeals = dailyDeals;
    }

    /**
     * Equality and hashing use only the id, which must be non-null, so two preference records with
     * the same id are equal whatever their flag values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserPreferences)) return false;
        UserPreferences user = (UserPreferences) o;
        return getId().equals(user.getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

}
