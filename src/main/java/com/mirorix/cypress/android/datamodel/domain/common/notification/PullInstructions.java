/*
 * A persisted (PrimaryDbObject) bundle of a list of notification ids and a list of PullInstruction
 * objects. The two lists are independent, and nothing here keeps them the same length or order.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.ArrayList;
import java.util.List;

public class PullInstructions extends PrimaryDbObject {

    private List<String> notificationIds = new ArrayList<>();

    private List<PullInstruction> notifications = new ArrayList<>();

    public PullInstructions() {
    }

    /**
     * Keeps the given id list by reference and leaves notifications as an empty list.
     */
    public PullInstructions(List<String> notificationIds) {
        this.notificationIds = notificationIds;
    }

    public List<String> getNotificationIds() {
        return notificationIds;
    }

    public void setNotificationIds(List<String> notificationIds) {
        this.notificationIds = notificationIds;
    }

    public List<PullInstruction> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<PullInstruction> notifications) {
        this.notifications = notifications;
    }
}
