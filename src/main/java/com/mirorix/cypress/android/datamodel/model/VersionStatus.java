/*
 * Three status values; Version starts each new instance at candidate.
 */
package com.mirorix.cypress.android.datamodel.model;

public enum VersionStatus {
	release, candidate, depricated
}
