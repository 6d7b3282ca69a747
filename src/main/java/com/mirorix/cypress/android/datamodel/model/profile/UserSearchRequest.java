/*
 * Declares no members of its own; everything comes from AbstractSearchRequest.
 */
package com.mirorix.cypress.android.datamodel.model.profile;

public class UserSearchRequest extends AbstractSearchRequest {
}
