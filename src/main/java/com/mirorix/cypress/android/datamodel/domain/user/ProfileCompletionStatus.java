package com.mirorix.cypress.android.datamodel.domain.user;

import java.io.Serializable;

/**
 * How far a user or company profile is filled in, as the server reports it. The app reads none of
 * its fields; the profiles' own isXRecorded checks look at the data directly.
 */
public class ProfileCompletionStatus implements Serializable {
}
