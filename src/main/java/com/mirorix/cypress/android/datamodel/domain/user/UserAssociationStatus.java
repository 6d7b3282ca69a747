/*
 * The states of a connection between users, each carrying the actions allowed next.
 * getFollowUpActions maps an action to the state it leads to and returns that state's actions. For
 * example, connect leads to waiting, which offers only cancel.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import java.util.Arrays;
import java.util.List;

public enum UserAssociationStatus {
    notConnected(UserAssociationAction.connect),
    waiting(UserAssociationAction.cancel),
    pending(UserAssociationAction.accept, UserAssociationAction.reject),
    accepted(UserAssociationAction.disconnect),
    rejected(UserAssociationAction.remove, UserAssociationAction.connect),
    disconnected(UserAssociationAction.remove, UserAssociationAction.connect),
    cancelled(UserAssociationAction.remove, UserAssociationAction.connect),
    removed(UserAssociationAction.connect);


    /**
     * Package-private and shared by every user of the constant, because each enum constant exists
     * once.
     */
    List<UserAssociationAction> followUpActionsList;

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array, so add or remove on the
     * returned list throws UnsupportedOperationException.
     */
    UserAssociationStatus(UserAssociationAction... params) {
        followUpActionsList = Arrays.asList(params);
    }

    public List<UserAssociationAction> getFollowUpActionsList() {
        return followUpActionsList;
    }

    /**
     * Maps an action to its result state: accept gives accepted and returns [disconnect]; reject
     * gives rejected and returns [remove, connect]. A null action throws NullPointerException at
     * the switch.
     */
    public static List<UserAssociationAction> getFollowUpActions(UserAssociationAction action) {
        List<UserAssociationAction> followUpActionsList;
        switch (action) {
            case connect:
                followUpActionsList = waiting.getFollowUpActionsList();
                break;
            case cancel:
                followUpActionsList = cancelled.getFollowUpActionsList();
                break;
            case accept:
                followUpActionsList = accepted.getFollowUpActionsList();
                break;
            case reject:
                followUpActionsList = rejected.getFollowUpActionsList();
                break;
            case remove:
                followUpActionsList = removed.getFollowUpActionsList();
                break;
            case disconnect:
                followUpActionsList = disconnected.getFollowUpActionsList();
                break;
            // Each of the six current actions has its own case, so this runs only for a constant
            // with no case and falls back to [connect].
            default:
                followUpActionsList = notConnected.getFollowUpActionsList();
                break;
        }
        return followUpActionsList;
    }

}
