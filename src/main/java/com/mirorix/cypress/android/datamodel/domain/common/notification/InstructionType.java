/*
 * The two categories each MessageType is fixed to.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

public enum InstructionType {
    app,
    notification
}
