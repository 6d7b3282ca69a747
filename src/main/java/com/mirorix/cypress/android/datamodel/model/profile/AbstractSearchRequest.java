package com.mirorix.cypress.android.datamodel.model.profile;

/**
 * Base of the profile search requests. It adds no fields of its own.
 */
public class AbstractSearchRequest {
}
