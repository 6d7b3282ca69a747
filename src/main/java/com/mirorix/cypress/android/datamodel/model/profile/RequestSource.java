/*
 * Two values naming where a request came from: web or mobile.
 */
package com.mirorix.cypress.android.datamodel.model.profile;

public enum RequestSource {
    web, mobile;
}
