/*
 * Tracks one delivery: its pickup and drop-off points, three status stages, planned and actual
 * distance, the latest position with its timestamp, and a progress value. A new delivery starts
 * not picked up, not delivered and not in transit, with an empty current location. clean() resets
 * the tracking state to those starting statuses. It keeps both points but clears them through
 * their own clean methods.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.domain.common.Location;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Distance;

import java.io.Serializable;

public class Delivery implements Serializable {

	private DeliveryPoint pickup;
	private DeliveryPoint dropOff;
	private PickupStatus pickupStatus;
	private DropOffStatus dropOffStatus;
	private InTransitStatus inTransitStatus;
	private Distance distance;
	private Location currentLocation;
	private Distance actualDistanceTravelled;
	private long currentLocationTimestamp;
	/**
	 * A primitive float, so it starts at 0 and clean() sets it back to 0.
	 */
	private float progress;

	/**
	 * currentLocation starts here as an empty Location, but clean() sets it to null, so readers
	 * must handle both cases.
	 */
	public Delivery() {
		this.pickupStatus = PickupStatus.notPickedUp;
		this.dropOffStatus = DropOffStatus.notDelivered;
		this.inTransitStatus = InTransitStatus.notInTransit;
		this.currentLocation = new Location();
	}

	public Distance getDistance() {
		return distance;
	}

	public void setDistance(Distance distance) {
		this.distance = distance;
	}

	public DeliveryPoint getPickup() {
		return pickup;
	}

	public void setPickup(DeliveryPoint pickup) {
		this.pickup = pickup;
	}

	public DeliveryPoint getDropOff() {
		return dropOff;
	}

	public void setDropOff(DeliveryPoint dropOff) {
		this.dropOff = dropOff;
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

	public Location getCurrentLocation() {
		return currentLocation;
	}

	public void setCurrentLocation(Location currentLocation) {
		this.currentLocation = currentLocation;
	}

	public Distance getActualDistanceTravelled() {
		return actualDistanceTravelled;
	}

	public void setActualDistanceTravelled(Distance actualDistanceTravelled) {
		this.actualDistanceTravelled = actualDistanceTravelled;
	}

	public long getCurrentLocationTimestamp() {
		return currentLocationTimestamp;
	}

	public void setCurrentLocationTimestamp(long currentLocationTimestamp) {
		this.currentLocationTimestamp = currentLocationTimestamp;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	/**
	 * Unlike the constructor, this nulls currentLocation and both distances.
	 * currentLocationTimestamp is left unchanged, and pickup and dropOff stay attached after their
	 * own clean runs.
	 */
	public void clean() {
		if (pickup != null) {
			pickup.clean();
		}
		if (dropOff != null) {
			dropOff.clean();
		}
		this.pickupStatus = PickupStatus.notPickedUp;
		this.dropOffStatus = DropOffStatus.notDelivered;
		this.inTransitStatus = InTransitStatus.notInTransit;
		this.currentLocation = null;
		this.actualDistanceTravelled = null;
		this.progress = 0;
		this.distance = null;
	}
}
