/*
 * Four states; PullInstruction stores the identically named NotificationStatus instead.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

public enum MessageStatus {
    pending,
    delivered,
    read,
    deleted
}
