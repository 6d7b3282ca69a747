/*
 * Represents one persisted note: who posted it, the id it is attached to, its type and severity,
 * who may see it and who has read it, its attachments, and the pickup, in-transit and drop-off
 * status it records. Most members are plain accessors; the only logic is the disputed-type check,
 * the ordering in compareTo and id-based equality. Sorting notes with compareTo puts the most
 * recently posted first. Both equals and hashCode read getId() from PrimaryDbObject, so a note
 * needs an id before it is compared or put in a hash collection.
 */
package com.mirorix.cypress.android.datamodel.domain.common.note;

import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.Location;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.delivery.DropOffStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.InTransitStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Note entity.
 */
public class Note extends PrimaryDbObject implements Comparable<Note> {
    private String postedById;
    private String postedByName;
    private String attachedToId;

    private NoteMember noteSource;

    private NoteAssignmentType noteAssignmentType;

    /**
     * Defaults make a freshly built note a general note from the logged-in user; severity has no
     * default and stays null until set.
     */
    private NoteType noteType = NoteType.general;
    private NoteSeverity severity;

    private boolean ignoreLoadStatus;

    /**
     * These deprecated string fields sit beside recipients and the status enums, and nothing in
     * this class keeps the two in step.
     */
    @Deprecated
    private String recipient;
    @Deprecated
    private String loadStatus;

    private String text;

    /**
     * The three member lists start empty, while attachments, deletedAttachments and readBy start
     * null. Every setter stores the given reference, null included.
     */
    private List<NoteMember> visibleToHistory = new ArrayList<>();
    private List<NoteMember> visibleTo = new ArrayList<>();
    private List<NoteMember> recipients = new ArrayList<>();
    private List<Attachment> attachments;
    private List<Attachment> deletedAttachments;

    private NoteOrigination by = NoteOrigination.loggedInUser;

    /**
     * The raw timestamp is what compareTo orders by; formattedPostedOn is a separate string that
     * nothing here derives from it.
     */
    private long postedOn;
    private String formattedPostedOn;

    /**
     * List.contains and remove on this list use NoteParticipantStatus.equals, which matches
     * entries by company id or by user id.
     */
    private List<NoteParticipantStatus> readBy;

    private boolean deleted;

    private boolean read;
    /**
     * This flag is set independently; nothing in this class derives it from NoteType.canDelete().
     */
    private boolean canDelete;
    private Location currentLocation;

    /**
     * The status defaults describe a load that is not picked up, not in transit and not delivered.
     */
    private PickupStatus pickupStatus = PickupStatus.notPickedUp;

    private DropOffStatus dropOffStatus = DropOffStatus.notDelivered;

    private InTransitStatus inTransitStatus = InTransitStatus.notInTransit;

    private float delay;
    private Price estimatedDelayCost;

    private Load load;

    public String getPostedById() {
        return postedById;
    }

    public void setPostedById(String postedById) {
        this.postedById = postedById;
    }

    public String getPostedByName() {
        return postedByName;
    }

    public void setPostedByName(String postedByName) {
        this.postedByName = postedByName;
    }

    public String getAttachedToId() {
        return attachedToId;
    }

    public void setAttachedToId(String attachedToId) {
        this.attachedToId = attachedToId;
    }

    public NoteAssignmentType getNoteAssignmentType() {
        return noteAssignmentType;
    }

    public void setNoteAssignmentType(NoteAssignmentType noteAssignmentType) {
        this.noteAssignmentType = noteAssignmentType;
    }

    public NoteMember getNoteSource() {
        return noteSource;
    }

    public void setNoteSource(NoteMember noteSource) {
        this.noteSource = noteSource;
    }

    public NoteType getNoteType() {
        return noteType;
    }

    public void setNoteType(NoteType noteType) {
        this.noteType = noteType;
    }

    /**
     * Covers the same four constants as NoteType.isDisputedAtPickup() and isDisputedAtDropOff()
     * combined. A null noteType makes the first equals call throw NullPointerException.
     */
    public boolean isNoteTypeDisputed() {
        return getNoteType().equals(NoteType.disputeAtDropOffByMember) ||
                getNoteType().equals(NoteType.disputeAtPickupByMember) ||
                getNoteType().equals(NoteType.disputeByExternalUserAtDropOff) ||
                getNoteType().equals(NoteType.disputeByExternalUserAtPickup);
    }

    public NoteSeverity getSeverity() {
        return severity;
    }

    public void setSeverity(NoteSeverity severity) {
        this.severity = severity;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public List<Attachment> getDeletedAttachments() {
        return deletedAttachments;
    }

    public void setDeletedAttachments(List<Attachment> deletedAttachments) {
        this.deletedAttachments = deletedAttachments;
    }

    public List<NoteMember> getRecipients() {
        return recipients;
    }

    public void setRecipients(List<NoteMember> recipients) {
        this.recipients = recipients;
    }

    public NoteOrigination getBy() {
        return by;
    }

    public void setBy(NoteOrigination by) {
        this.by = by;
    }

    public long getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(long postedOn) {
        this.postedOn = postedOn;
    }

    public String getFormattedPostedOn() {
        return formattedPostedOn;
    }

    public void setFormattedPostedOn(String formattedPostedOn) {
        this.formattedPostedOn = formattedPostedOn;
    }

    public List<NoteParticipantStatus> getReadBy() {
        return readBy;
    }

    public void setReadBy(List<NoteParticipantStatus> readBy) {
        this.readBy = readBy;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    public PickupStatus getPickupStatus() {
        return pickupStatus;
    }

    public void setPickupStatus(PickupStatus pickupStatus) {
        this.pickupStatus = pickupStatus;
    }

    public DropOffStatus getDropOffStatus() {
        return dropOffStatus;
    }

    public void setDropOffStatus(DropOffStatus dropOffStatus) {
        this.dropOffStatus = dropOffStatus;
    }

    public InTransitStatus getInTransitStatus() {
        return inTransitStatus;
    }

    public void setInTransitStatus(InTransitStatus inTransitStatus) {
        this.inTransitStatus = inTransitStatus;
    }

    public float getDelay() {
        return delay;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    public Price getEstimatedDelayCost() {
        return estimatedDelayCost;
    }

    public void setEstimatedDelayCost(Price estimatedDelayCost) {
        this.estimatedDelayCost = estimatedDelayCost;
    }

    public Load getLoad() {
        return load;
    }

    public void setLoad(Load load) {
        this.load = load;
    }

    public List<NoteMember> getVisibleTo() {
        return visibleTo;
    }

    public void setVisibleTo(List<NoteMember> visibleTo) {
        this.visibleTo = visibleTo;
    }

    public List<NoteMember> getVisibleToHistory() {
        return visibleToHistory;
    }

    public void setVisibleToHistory(List<NoteMember> visibleToHistory) {
        this.visibleToHistory = visibleToHistory;
    }

    public boolean isIgnoreLoadStatus() {
        return ignoreLoadStatus;
    }

    public void setIgnoreLoadStatus(boolean ignoreLoadStatus) {
        this.ignoreLoadStatus = ignoreLoadStatus;
    }

    @Deprecated
    public String getRecipient() {
        return recipient;
    }

    @Deprecated
    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    @Deprecated
    public String getLoadStatus() {
        return loadStatus;
    }

    @Deprecated
    public void setLoadStatus(String loadStatus) {
        this.loadStatus = loadStatus;
    }

    @Override
    public int compareTo(Note note) {
        // Compares the other note's time against this one, reversing the natural order so that
        // newer notes sort first. With this.postedOn 200 and note.postedOn 100,
        // Double.compare(100, 200) is negative, so this note comes first.
        return Double.compare(note.getPostedOn(), postedOn);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any Note, a subclass included, is equal when its id matches, regardless of text, type or
        // any other field. The other note's id must be non-null or this call throws.
        if ((other instanceof Note)) {
            Note otherObject = (Note) other;
            return otherObject.getId().equals(this.getId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal notes hash alike; a null id throws here as well.
        return this.getId().hashCode();
    }
}
