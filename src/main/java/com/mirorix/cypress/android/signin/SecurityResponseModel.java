package com.mirorix.cypress.android.signin;

import java.util.Map;

/**
 * The sign-in server's profile for an access token (GET oauth2.0/profile): the user id and the
 * attributes released with it.
 */
public class SecurityResponseModel {

    private String id;
    private Map<String, Object> attributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
