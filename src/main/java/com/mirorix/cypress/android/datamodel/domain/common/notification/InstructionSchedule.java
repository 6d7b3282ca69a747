/*
 * Holds two long values, nextCallBack and cycle, that PullInstruction carries as its instruction
 * schedule; being Serializable, it is serialized along with that instruction.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

import java.io.Serializable;

public class InstructionSchedule implements Serializable {

    private long nextCallBack;
    private long cycle;

    public InstructionSchedule() {
    }

    /**
     * Both values are stored as given, while the no-argument constructor leaves them at 0.
     */
    public InstructionSchedule(long nextCallBack, long cycle) {
        this.nextCallBack = nextCallBack;
        this.cycle = cycle;
    }

    public long getNextCallBack() {
        return nextCallBack;
    }

    public void setNextCallBack(long nextCallBack) {
        this.nextCallBack = nextCallBack;
    }

    public long getCycle() {
        return cycle;
    }

    public void setCycle(long cycle) {
        this.cycle = cycle;
    }

}
