/*
 * Records a load's assignment to a carrier and driver. It stores the client, carrier and driver as
 * ids plus names, the winning bid price, and the soft-assigned, assigned and cancelled-or-revoked
 * times. It also keeps the pickup and drop-off schedules as text and as actual times, the route
 * endpoints and tags. Links back to the load, bid and shipping request are plain id strings, not
 * object references. Its id is inherited from PrimaryDbObject, and equality and hashing use that
 * id only, treating a missing id as a value of its own.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.domain.common.Location;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.List;

public class LoadAssignment extends PrimaryDbObject {
    private String loadNumber;
    private String clientId;
    private String clientName;
    /**
     * Carrier and driver names are copies held in this object; they change only through these
     * setters, never by following the ids.
     */
    private String carrierId;
    private String carrierName;
    private String driverId;
    private String driverFirstName;
    private String driverLastName;
    private String driverMiddleName;
    private Price wonBidPrice;
    /**
     * Each event time is a long that reads 0 until it is set.
     */
    private long softAssignedOn;
    private long assignedOn;
    private long cancelledOrRevokedOn;
    private String shippingRequestId;
    private String loadId;
    private String bidId;
    /**
     * The actual pickup and drop-off times are numeric, while the planned schedules below are kept
     * as text.
     */
    private long dropOffScheduleActual;
    private long pickUpScheduleActual;
    private String pickUpSchedule;
    private String dropOffSchedule;
    /**
     * Has no default and stays null until set.
     */
    private AssignmentStatus assignmentStatus;
    private Location from;
    private Location to;
    /**
     * The same list object is stored and returned, so changes made through getTags show up here;
     * the list may be null.
     */
    private List<String> tags;

    public String getLoadNumber() {
        return loadNumber;
    }

    public void setLoadNumber(String loadNumber) {
        this.loadNumber = loadNumber;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public String getDriverMiddleName() {
        return driverMiddleName;
    }

    public void setDriverMiddleName(String driverMiddleName) {
        this.driverMiddleName = driverMiddleName;
    }

    public long getSoftAssignedOn() {
        return softAssignedOn;
    }

    public void setSoftAssignedOn(long softAssignedOn) {
        this.softAssignedOn = softAssignedOn;
    }

    public long getAssignedOn() {
        return assignedOn;
    }

    public void setAssignedOn(long assignedOn) {
        this.assignedOn = assignedOn;
    }

    public long getCancelledOrRevokedOn() {
        return cancelledOrRevokedOn;
    }

    public void setCancelledOrRevokedOn(long cancelledOrRevokedOn) {
        this.cancelledOrRevokedOn = cancelledOrRevokedOn;
    }

    public String getShippingRequestId() {
        return shippingRequestId;
    }

    public void setShippingRequestId(String shippingRequestId) {
        this.shippingRequestId = shippingRequestId;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public Price getWonBidPrice() {
        return wonBidPrice;
    }

    public void setWonBidPrice(Price wonBidPrice) {
        this.wonBidPrice = wonBidPrice;
    }

    public long getPickUpScheduleActual() {
        return pickUpScheduleActual;
    }

    public void setPickUpScheduleActual(long pickUpScheduleActual) {
        this.pickUpScheduleActual = pickUpScheduleActual;
    }

    public long getDropOffScheduleActual() {
        return dropOffScheduleActual;
    }

    public void setDropOffScheduleActual(long dropOffScheduleActual) {
        this.dropOffScheduleActual = dropOffScheduleActual;
    }

    public String getPickUpSchedule() {
        return pickUpSchedule;
    }

    public void setPickUpSchedule(String pickUpSchedule) {
        this.pickUpSchedule = pickUpSchedule;
    }

    public String getDropOffSchedule() {
        return dropOffSchedule;
    }

    public void setDropOffSchedule(String dropOffSchedule) {
        this.dropOffSchedule = dropOffSchedule;
    }

    public AssignmentStatus getAssignmentStatus() {
        return assignmentStatus;
    }

    public void setAssignmentStatus(AssignmentStatus assignmentStatus) {
        this.assignmentStatus = assignmentStatus;
    }

    public Location getFrom() {
        return from;
    }

    public void setFrom(Location from) {
        this.from = from;
    }

    public Location getTo() {
        return to;
    }

    public void setTo(Location to) {
        this.to = to;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Null-safe: two assignments whose ids are both null compare equal, and a null id never equals
     * a set one. Unlike Load.equals, this never throws on a missing id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadAssignment)) return false;

        LoadAssignment that = (LoadAssignment) o;

        return getId() != null ? getId().equals(that.getId()) : that.getId() == null;

    }



    /**
     * Matches equals by hashing the id and using 0 for a null id, so all assignments without an id
     * share one hash value.
     */
    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }
}
