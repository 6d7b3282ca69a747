/*
 * Carries what is sent to place a bid: the shipping request and load ids, a carrier price,
 * suggested pickup and delivery windows, a version string, the role to bid as, a driver and a
 * payment term. The constructor creates both schedule windows up front, so callers can fill them
 * through the getters without null checks. Schedule is a non-static inner class, so each instance
 * is tied to an enclosing request.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;

import java.io.Serializable;

public class BidCreationRequest implements Serializable {

	private String shippingRequestId;
	private String loadId;
	private Price carrierPrice;

	private Schedule suggestedPickupTime;
	private Schedule suggestedDeliveryTime;
	private String version;
	private RegistrationType biddingAs;
	private LoadDriver loadDriver;
	private String paymentTerm;

	public Price getCarrierPrice() {
		return carrierPrice;
	}

	public void setCarrierPrice(Price carrierPrice) {
		this.carrierPrice = carrierPrice;
	}

	public String getPaymentTerm() {
		return paymentTerm;
	}

	public void setPaymentTerm(String paymentTerm) {
		this.paymentTerm = paymentTerm;
	}

	/**
	 * Both windows start as empty Schedule objects with zero timestamps and null strings. The
	 * setters can still replace them with null.
	 */
	public BidCreationRequest() {
		suggestedPickupTime = new Schedule();
		suggestedDeliveryTime = new Schedule();
	}

	/**
	 * As an inner class, a Schedule can only be created through a BidCreationRequest instance.
	 * Serializing a Schedule also serializes that enclosing request.
	 */
	public class Schedule implements Serializable {
		/**
		 * Holds the window both as long timestamps and as from/to strings with a time zone id and
		 * name. Nothing here keeps the two forms in sync.
		 */
		private long requestedFrom;
		private long requestedTo;
		private String to;
		private String from;
		private String timeZone;
		private String timeZoneName;

		public String getFrom() {
			return from;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public String getTo() {
			return to;
		}

		public void setTo(String to) {
			this.to = to;
		}

		public String getTimeZoneName() {
			return timeZoneName;
		}

		public void setTimeZoneName(String timeZoneName) {
			this.timeZoneName = timeZoneName;
		}

		public long getRequestedFrom() {
			return requestedFrom;
		}

		public void setRequestedFrom(long requestedFrom) {
			this.requestedFrom = requestedFrom;
		}

		public long getRequestedTo() {
			return requestedTo;
		}

		public void setRequestedTo(long requestedTo) {
			this.requestedTo = requestedTo;
		}

		public String getTimeZone() {
			return timeZone;
		}

		public void setTimeZone(String timeZone) {
			this.timeZone = timeZone;
		}

	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public RegistrationType getBiddingAs() {
		return biddingAs;
	}

	public void setBiddingAs(RegistrationType biddingAs) {
		this.biddingAs = biddingAs;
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

	public Schedule getSuggestedPickupTime() {
		return suggestedPickupTime;
	}

	public void setSuggestedPickupTime(Schedule suggestedPickupTime) {
		this.suggestedPickupTime = suggestedPickupTime;
	}

	public Schedule getSuggestedDeliveryTime() {
		return suggestedDeliveryTime;
	}

	public void setSuggestedDeliveryTime(Schedule suggestedDeliveryTime) {
		this.suggestedDeliveryTime = suggestedDeliveryTime;
	}

	public LoadDriver getLoadDriver() {
		return loadDriver;
	}

	public void setLoadDriver(LoadDriver loadDriver) {
		this.loadDriver = loadDriver;
	}
}
