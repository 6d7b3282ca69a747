package com.mirorix.cypress.android.utils;

import java.util.regex.Pattern;

/**
 * The sign-up rules for emails and passwords.
 */
public class PasswordAndEmailValidator {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
            + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    /**
     * Passwords must be at least this many characters long.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    public boolean validateEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    public boolean validatePassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }
}
