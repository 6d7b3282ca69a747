/*
 * Accessors shared by PullInstruction and PushMessage, so code can read sender, recipient, type
 * and category from either one.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

import java.io.Serializable;

public interface Message extends Serializable {

    InstructionType getInstructionType();

    void setInstructionType(InstructionType instructionType);

    String getOriginatedBy();

    void setOriginatedBy(String originatedBy);

    String getIntendedFor();

    void setIntendedFor(String intendedFor);

    MessageType getType();

    void setType(MessageType type);
}
