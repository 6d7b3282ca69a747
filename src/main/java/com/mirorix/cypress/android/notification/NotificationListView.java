package com.mirorix.cypress.android.notification;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.datamodel.domain.common.notification.PullInstruction;

import java.util.ArrayList;

/**
 * Presenters call these methods from the main thread. The view is also handed to
 * ErrorCheck.processError when a request fails.
 */
public interface NotificationListView extends DisplayMessage {

    void setNotificationAdapter(ArrayList<PullInstruction> notificationList);

    /**
     * Called once the server has stored the read mark of the row at position.
     */
    void markRead(int position);
}
