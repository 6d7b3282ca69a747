/*
 * Lists every message kind, each tied to an InstructionType when it is declared: twelve map to
 * notification and twelve to app. PullInstruction.makeAllAux writes a constant's name() into its
 * auxiliary parameters, so renaming a constant changes that string.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

public enum MessageType {
    accountActivation(InstructionType.notification),

    note(InstructionType.notification),
    connectionRequest(InstructionType.notification),
    connectionAccepted(InstructionType.notification),
    loadAssignment(InstructionType.notification),
    loadAssignmentCancellation(InstructionType.notification),
    driverAssigned(InstructionType.notification),
    driverRevoked(InstructionType.notification),
    carrierAssigned(InstructionType.notification),
    carrierRevoked(InstructionType.notification),
    driverChange(InstructionType.notification),
    criticalNotes(InstructionType.notification),

    paymentProcessed(InstructionType.app),
    delayPickup(InstructionType.app),
    delayDropOff(InstructionType.app),
    quoteAccepted(InstructionType.app),
    quoteRejected(InstructionType.app),
    withdrawnQuote(InstructionType.app),
    newMatchingShippingRequest(InstructionType.app),
    loadUpdated(InstructionType.app),
    collectLoadAssignments(InstructionType.app),
    logOff(InstructionType.app),
    termsAndConditionsChanged(InstructionType.app),
    changeReloadCycle(InstructionType.app);

    /**
     * Set once by the constructor from the constant's argument, so logOff yields app and note
     * yields notification.
     */
    private InstructionType instructionType;

    MessageType(InstructionType instructionType) {
        this.instructionType = instructionType;
    }

    /**
     * PullInstruction and PushMessage keep their own instructionType field, and nothing syncs that
     * field with this value.
     */
    public InstructionType getInstructionType() {
        return instructionType;
    }
}
