/*
 * Mutable holder for which profile is being viewed: the user, company and profile type, a search
 * flag and a current profile id. The strings start null and the flag starts false.
 */
package com.mirorix.cypress.android.common;

public class ViewProfileContext {
    private String userId = null;
    private String companyId = null;
    private String profileType = null;
    /**
     * Starts false until setProfileSearch is called.
     */
    private boolean profileSearch=false;
    /**
     * Kept apart from userId, so the viewed profile id and the user id can differ.
     */
    private String currentProfileId=null;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCurrentProfileId() {
        return currentProfileId;
    }

    public void setCurrentProfileId(String currentProfileId) {
        this.currentProfileId = currentProfileId;
    }

    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public boolean isProfileSearch() {
        return profileSearch;
    }

    public void setProfileSearch(boolean profileSearch) {
        this.profileSearch = profileSearch;
    }
}
