/*
 * A Message implementation with no persistence base class, carrying the interface fields plus
 * attachedId. Every field is null until a setter runs, since no constructor takes values.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

public class PushMessage implements Message {

    /**
     * Stored separately from type; nothing here derives it from type.getInstructionType().
     */
    private InstructionType instructionType;

    private String originatedBy;

    private String intendedFor;

    private MessageType type;

    private String attachedId;

    @Override
    public InstructionType getInstructionType() {
        return instructionType;
    }

    @Override
    public void setInstructionType(InstructionType instructionType) {
        this.instructionType = instructionType;
    }

    @Override
    public String getOriginatedBy() {
        return originatedBy;
    }

    @Override
    public void setOriginatedBy(String originatedBy) {
        this.originatedBy = originatedBy;
    }

    @Override
    public String getIntendedFor() {
        return intendedFor;
    }

    @Override
    public void setIntendedFor(String intendedFor) {
        this.intendedFor = intendedFor;
    }

    @Override
    public MessageType getType() {
        return type;
    }

    @Override
    public void setType(MessageType type) {
        this.type = type;
    }

    /**
     * The only field beyond the Message interface, so code holding a Message reference must cast
     * to PushMessage to read it.
     */
    public String getAttachedId() {
        return attachedId;
    }

    public void setAttachedId(String attachedId) {
        this.attachedId = attachedId;
    }

}
