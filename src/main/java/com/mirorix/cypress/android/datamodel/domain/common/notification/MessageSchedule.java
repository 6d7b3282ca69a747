/*
 * A Serializable pair of longs shaped like InstructionSchedule, but filled only through setters;
 * both values stay 0 until set.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

import java.io.Serializable;

public class MessageSchedule implements Serializable {
    private long nextCallBack;
    private long cycle;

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
