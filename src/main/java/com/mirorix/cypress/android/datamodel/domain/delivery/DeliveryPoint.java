/*
 * Holds one stop of a delivery: its address, instructions, supervisor, schedule window, and the
 * arrival and signature data recorded later. A new point starts flexible and on time, with empty
 * instructions and a schedule whose requested window opens and closes at the moment of
 * construction. isValid judges the point by its address alone. clean resets the schedule and
 * status fields so the same object can be filled again, keeping the address and supervisor.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.Supervisor;

import java.io.Serializable;

public class DeliveryPoint implements Serializable {
    private Address address = new Address();
    private String instructions = "";
    private boolean signOffRequired = false;
    private Supervisor supervisor = new Supervisor();
    /**
     * Each end reads the clock separately at construction, so the two values are equal or differ
     * by the few milliseconds between the calls.
     */
    private DeliverySchedule schedule = new DeliverySchedule(System.currentTimeMillis(), System.currentTimeMillis());
    private DeliveryScheduleState state;
    private boolean flexible;
    private long arrivedTimestamp;
    private long timestamp;
    private Attachment signature;
    private float delay;
    private String arrivedTime;
    private String time;

    /**
     * Sets the status defaults here rather than at the fields. flexible starts true even though
     * the schedule's own flexibility starts as fixed.
     */
    public DeliveryPoint() {
        flexible = true;
        state = DeliveryScheduleState.onTime;
    }

    public DeliveryScheduleState getState() {
        return state;
    }

    public void setState(DeliveryScheduleState state) {
        this.state = state;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public boolean isSignOffRequired() {
        return signOffRequired;
    }

    public void setSignOffRequired(boolean signOffRequired) {
        this.signOffRequired = signOffRequired;
    }

    public Supervisor getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(Supervisor supervisor) {
        this.supervisor = supervisor;
    }

    public DeliverySchedule getSchedule() {
        return schedule;
    }

    public void setSchedule(DeliverySchedule schedule) {
        this.schedule = schedule;
    }

    public boolean isFlexible() {
        return flexible;
    }

    public void setFlexible(boolean flexible) {
        this.flexible = flexible;
    }

    public long getArrivedTimestamp() {
        return arrivedTimestamp;
    }

    public void setArrivedTimestamp(long arrivedTimestamp) {
        this.arrivedTimestamp = arrivedTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Attachment getSignature() {
        return signature;
    }

    public void setSignature(Attachment signature) {
        this.signature = signature;
    }

    public float getDelay() {
        return delay;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    public String getArrivedTime() {
        return arrivedTime;
    }

    public void setArrivedTime(String arrivedTime) {
        this.arrivedTime = arrivedTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A point is valid only when an address is set and Address.isValid accepts it; the schedule,
     * supervisor and signature play no part.
     */
    public boolean isValid(){
        return getAddress()!=null && getAddress().isValid();
    }

    /**
     * Leaves the address, supervisor, timestamps, delay and time strings untouched. Instructions
     * become null, not the initial empty string, so readers after clean must handle null. Requires
     * a non-null schedule, since it calls schedule.clean.
     */
    public void clean() {
        instructions = null;
        signOffRequired = false;
        schedule.clean();
        state = DeliveryScheduleState.onTime;
        flexible = true;
        signature = null;
    }
}
