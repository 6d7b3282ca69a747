package com.mirorix.cypress.android.datamodel.model;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;

import java.util.List;
import java.util.Map;

/**
 * The ids, profile types and permissions of the signed-in user. ids maps names such as "userId"
 * and "companyId" to their values. Any part the reply leaves out is null.
 */
public class UserIds {
    private Map<String, String> ids;
    private List<UserProfileType> userProfileTypes;
    private List<String> permissions;

    public Map<String, String> getIds() {
        return ids;
    }

    public List<UserProfileType> getUserProfileTypes() {
        return userProfileTypes;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
