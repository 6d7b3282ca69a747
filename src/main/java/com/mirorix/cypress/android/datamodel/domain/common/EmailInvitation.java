package com.mirorix.cypress.android.datamodel.domain.common;

import java.io.Serializable;

/**
 * One invitation sent by email, as listed in EmailInvitations. The app reads none of its fields.
 */
public class EmailInvitation implements Serializable {
}
