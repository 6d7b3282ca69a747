/*
 * The two states a LoadDispute status can take: pending or resolved.
 */
package com.mirorix.cypress.android.datamodel.domain.common.dispute;

public enum LoadDisputeStatus {
    pending,
    resolved
}
