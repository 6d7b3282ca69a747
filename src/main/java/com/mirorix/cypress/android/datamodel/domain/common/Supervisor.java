package com.mirorix.cypress.android.datamodel.domain.common;

import java.io.Serializable;

/**
 * The person to meet at a pickup or drop-off. Unlike a contact, the phone is one plain String.
 * All fields are null until read from the server.
 */
public class Supervisor implements Serializable {
    private String company;
    private String name;
    private String phone;
    private String email;

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
