package com.mirorix.cypress.android.datamodel.domain.user;

import java.io.Serializable;

/**
 * One named section of a profile, held in ProfileSections. The app reads none of its fields.
 */
public class ProfileSection implements Serializable {
}
