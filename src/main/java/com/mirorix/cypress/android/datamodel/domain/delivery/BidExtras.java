/*
 * Holds the display details attached to a bid: carrier and client contact data, avatars and
 * ratings, a driver rating, pickup and drop-off addresses, an expiry, and a per-kilometer quoted
 * price. It extends PrimaryDbObject, which supplies the id that Bid uses for equality and hashing.
 * The fields are plain holders with no validation. Bid.populateClient fills the carrier group from
 * a company profile.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.List;

public class BidExtras extends PrimaryDbObject {

	/**
	 * Bid.populateClient fills the carrier group together, and carrierAddress takes the profile's
	 * whole address list rather than a single address.
	 */
	private List<Address> carrierAddress;
	private List<PhoneNumber> carrierPhoneNumbers;
	private Image carrierAvatar;
	private String carrierName;
	/**
	 * Ratings are primitive floats, so an unset rating reads as 0 rather than null.
	 */
	private float carrierRating;

	/**
	 * The client group has phone numbers, an avatar and a name, but no address or rating of its
	 * own.
	 */
	private List<PhoneNumber> clientPhoneNumbers;
	private Image clientAvatar;
	private String clientName;
	private float driverRating;

	private Address dropOffAddress;
	private Address pickupAddress;

	/**
	 * The expiry is kept twice, as a raw long and as preformatted text. Setting one does not
	 * update the other.
	 */
	private long expiresOn;
	private String expiresOnFormatted;
	/**
	 * Kept apart from Bid's quotedPrice, and nothing here derives one from the other.
	 */
	private Price quotedPricePerKilometer;

	public float getDriverRating() {
		return driverRating;
	}

	public void setDriverRating(float driverRating) {
		this.driverRating = driverRating;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public List<PhoneNumber> getClientPhoneNumbers() {
		return clientPhoneNumbers;
	}

	public void setClientPhoneNumbers(List<PhoneNumber> clientPhoneNumbers) {
		this.clientPhoneNumbers = clientPhoneNumbers;
	}

	public Image getClientAvatar() {
		return clientAvatar;
	}

	public void setClientAvatar(Image clientAvatar) {
		this.clientAvatar = clientAvatar;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public float getCarrierRating() {
		return carrierRating;
	}

	public void setCarrierRating(float carrierRating) {
		this.carrierRating = carrierRating;
	}

	public List<PhoneNumber> getCarrierPhoneNumbers() {
		return carrierPhoneNumbers;
	}

	public void setCarrierPhoneNumbers(List<PhoneNumber> carrierPhoneNumbers) {
		this.carrierPhoneNumbers = carrierPhoneNumbers;
	}

	public Image getCarrierAvatar() {
		return carrierAvatar;
	}

	public void setCarrierAvatar(Image carrierAvatar) {
		this.carrierAvatar = carrierAvatar;
	}

	public List<Address> getCarrierAddress() {
		return carrierAddress;
	}

	public void setCarrierAddress(List<Address> carrierAddress) {
		this.carrierAddress = carrierAddress;
	}

	public Address getPickupAddress() {
		return pickupAddress;
	}

	public void setPickupAddress(Address pickupAddress) {
		this.pickupAddress = pickupAddress;
	}

	public Address getDropOffAddress() {
		return dropOffAddress;
	}

	public void setDropOffAddress(Address dropOffAddress) {
		this.dropOffAddress = dropOffAddress;
	}

	public String getExpiresOnFormatted() {
		return expiresOnFormatted;
	}

	public void setExpiresOnFormatted(String expiresOnFormatted) {
		this.expiresOnFormatted = expiresOnFormatted;
	}

	public long getExpiresOn() {
		return expiresOn;
	}

	public void setExpiresOn(long expiresOn) {
		this.expiresOn = expiresOn;
	}

	public Price getQuotedPricePerKilometer() {
		return quotedPricePerKilometer;
	}

	public void setQuotedPricePerKilometer(Price quotedPricePerKilometer) {
		this.quotedPricePerKilometer = quotedPricePerKilometer;
	}
}
