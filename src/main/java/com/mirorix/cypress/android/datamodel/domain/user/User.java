package com.mirorix.cypress.android.datamodel.domain.user;

import java.io.Serializable;

/**
 * A signed-up account, apart from its profiles. Only the email is read here.
 */
public class User implements Serializable {
    private String email;

    public String getEmail() {
        return email;
    }
}
