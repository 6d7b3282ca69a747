/*
 * A persisted message record (PrimaryDbObject) that implements Message and holds sender and
 * recipient with their ids, type, content, timestamps, status and schedule. createdOn and pushedOn
 * each keep a string copy made by DateUtil.formatIso8601, refreshed by the full constructor and by
 * their setters. makeAllAux copies most fields into the auxParams string map, and compareTo orders
 * instances newest createdOn first.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;
import com.mirorix.cypress.android.datamodel.utils.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class PullInstruction extends PrimaryDbObject implements Message, Comparable<PullInstruction> {

    /**
     * Starts as pending with the no-argument constructor; the full constructor overwrites it with
     * whatever is passed, null included.
     */
    private NotificationStatus messageStatus = NotificationStatus.pending;

    /**
     * Starts as an empty HashMap that makeAllAux fills. If setAuxParams replaces it with null,
     * makeAllAux throws NullPointerException.
     */
    private Map<String, String> auxParams = new HashMap<>();

    private String originatedById;

    private String originatedBy;

    private String intendedForId;

    private String intendedFor;

    private MessageType type;

    private String content;

    private long createdOn;

    private long pushedOn;

    private String attachedId;

    private Image originatedByAvatar;

    /**
     * Has no default, so it stays null unless the full constructor or setStatusHistory supplies a
     * map; nothing here adds entries when messageStatus changes.
     */
    private Map<NotificationStatus, Long> statusHistory;

    /**
     * Set apart from messageStatus and statusHistory; only makeAllAux reads it, formatting it like
     * the other timestamps.
     */
    private long lastStatusTimestamp;

    private InstructionSchedule instructionSchedule;

    /**
     * Kept apart from type, so it can differ from type.getInstructionType(); the no-argument
     * constructor leaves it null.
     */
    private InstructionType instructionType;

    /**
     * The formatted copy of createdOn; it stays null after the no-argument constructor until
     * setCreatedOn runs.
     */
    private String createdOnFormatted;

    /**
     * The same rule holds for pushedOn, refreshed only by the full constructor and setPushedOn.
     */
    private String pushedOnFormatted;

    public PullInstruction() {
    }

    public PullInstruction(String originatedById, String originatedBy, String intendedForId, String intendedFor,
                           MessageType type, String content, long createdOn, long pushedOn, String attachedId,
                           Image originatedByAvatar, NotificationStatus messageStatus,
                           Map<NotificationStatus, Long> statusHistory, long lastStatusTimestamp,
                           InstructionSchedule instructionSchedule, InstructionType instructionType) {
        this.originatedById = originatedById;
        this.originatedBy = originatedBy;
        this.intendedForId = intendedForId;
        this.intendedFor = intendedFor;
        this.type = type;
        this.content = content;
        this.createdOn = createdOn;
        this.pushedOn = pushedOn;
        this.attachedId = attachedId;
        this.originatedByAvatar = originatedByAvatar;
        this.messageStatus = messageStatus;
        this.statusHistory = statusHistory;
        this.lastStatusTimestamp = lastStatusTimestamp;
        this.instructionSchedule = instructionSchedule;
        this.instructionType = instructionType;
        // Formatting here keeps both string fields in step with the raw values from construction
        // on.
        this.createdOnFormatted = DateUtil.formatIso8601(createdOn);
        this.pushedOnFormatted = DateUtil.formatIso8601(pushedOn);
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    /**
     * The raw value and its formatted copy are updated together so that getCreatedOnFormatted
     * stays consistent; assigning the field any other way would leave the string stale.
     */
    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
        this.createdOnFormatted = DateUtil.formatIso8601(createdOn);
    }

    public long getPushedOn() {
        return pushedOn;
    }

    public void setPushedOn(long pushedOn) {
        this.pushedOn = pushedOn;
        this.pushedOnFormatted = DateUtil.formatIso8601(pushedOn);
    }

    public String getAttachedId() {
        return attachedId;
    }

    public void setAttachedId(String attachedId) {
        this.attachedId = attachedId;
    }

    public Image getOriginatedByAvatar() {
        return originatedByAvatar;
    }

    public void setOriginatedByAvatar(Image originatedByAvatar) {
        this.originatedByAvatar = originatedByAvatar;
    }

    public NotificationStatus getMessageStatus() {
        return messageStatus;
    }

    /**
     * Replaces only the current status, leaving statusHistory and lastStatusTimestamp untouched.
     */
    public void setMessageStatus(NotificationStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public Map<NotificationStatus, Long> getStatusHistory() {
        return statusHistory;
    }

    public void setStatusHistory(Map<NotificationStatus, Long> statusHistory) {
        this.statusHistory = statusHistory;
    }

    public long getLastStatusTimestamp() {
        return lastStatusTimestamp;
    }

    public void setLastStatusTimestamp(long lastStatusTimestamp) {
        this.lastStatusTimestamp = lastStatusTimestamp;
    }

    public InstructionSchedule getInstructionSchedule() {
        return instructionSchedule;
    }

    public void setInstructionSchedule(InstructionSchedule instructionSchedule) {
        this.instructionSchedule = instructionSchedule;
    }

    public String getOriginatedById() {
        return originatedById;
    }

    public void setOriginatedById(String originatedById) {
        this.originatedById = originatedById;
    }

    public String getIntendedForId() {
        return intendedForId;
    }

    public void setIntendedForId(String intendedForId) {
        this.intendedForId = intendedForId;
    }

    public Map<String, String> getAuxParams() {
        return auxParams;
    }

    public void setAuxParams(Map<String, String> auxParams) {
        this.auxParams = auxParams;
    }

    /**
     * Writes twelve fixed keys, overwriting earlier values under those keys and leaving other
     * entries in place. type, messageStatus and instructionType must be non-null, because their
     * name() is called. With the default HashMap, null string fields are stored as null values.
     * The three timestamps are formatted afresh rather than taken from the cached strings.
     */
    public void makeAllAux() {
        auxParams.put("originatedById", originatedById);
        auxParams.put("originatedBy", originatedBy);
        auxParams.put("intendedForId", intendedForId);
        auxParams.put("intendedFor", intendedFor);
        auxParams.put("type", type.name());
        auxParams.put("content", content);
        auxParams.put("createdOn", DateUtil.formatIso8601(createdOn));
        auxParams.put("pushedOn", DateUtil.formatIso8601(pushedOn));
        auxParams.put("attachedId", attachedId);
        auxParams.put("messageStatus", messageStatus.name());
        auxParams.put("lastStatusTimestamp", DateUtil.formatIso8601(lastStatusTimestamp));
        auxParams.put("instructionType", instructionType.name());
    }

    public String getCreatedOnFormatted() {
        return createdOnFormatted;
    }

    /**
     * Stores the string as given, with no check against createdOn; a later setCreatedOn overwrites
     * it.
     */
    public void setCreatedOnFormatted(String createdOnFormatted) {
        this.createdOnFormatted = createdOnFormatted;
    }

    public String getPushedOnFormatted() {
        return pushedOnFormatted;
    }

    public void setPushedOnFormatted(String pushedOnFormatted) {
        this.pushedOnFormatted = pushedOnFormatted;
    }

    /**
     * Reverses the natural order by comparing the other's createdOn against this one, so sorting
     * puts the newest first. With this at 5 and o at 9, Long.compare(9, 5) returns 1, so this
     * sorts after o; equal values return 0.
     */
    @Override
    public int compareTo(PullInstruction o) {
        return Long.compare(o.getCreatedOn(), this.createdOn);
    }
}
