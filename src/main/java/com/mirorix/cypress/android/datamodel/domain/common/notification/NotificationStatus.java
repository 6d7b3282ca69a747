/*
 * States a PullInstruction can hold; new instances start at pending.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

public enum NotificationStatus {
    pending,
    delivered,
    read,
    deleted
}
