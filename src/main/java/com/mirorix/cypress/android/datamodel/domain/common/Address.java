package com.mirorix.cypress.android.datamodel.domain.common;

import java.io.Serializable;

/**
 * A postal address with its map location. It travels in Intents, so it is Serializable, and so
 * must be the Location it holds.
 */
public class Address implements Serializable {
    private String address1;
    private String address2;
    private String city;
    private String province;
    private String country;
    private String postalCode;
    private Location location;
    /**
     * Free text the user typed that did not match a validated pick. Empty or null means the
     * address fields above are the validated ones.
     */
    private String unvalidatedAddress;

    /**
     * Leaves every field null, the location included.
     */
    public Address() {
    }

    public Address(String address1, String address2, String city, String province, String country, String postalCode) {
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.province = province;
        this.country = country;
        this.postalCode = postalCode;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getUnvalidatedAddress() {
        return unvalidatedAddress;
    }

    public void setUnvalidatedAddress(String unvalidatedAddress) {
        this.unvalidatedAddress = unvalidatedAddress;
    }

    /**
     * Valid when address1, city, province, country and postal code are all non-blank and the
     * location has both coordinates. address2 is not required.
     */
    public boolean isValid() {
        return isSet(address1) && isSet(city) && isSet(province) && isSet(country) && isSet(postalCode)
                && location != null && location.getLatitude() != null && location.getLongitude() != null;
    }

    private static boolean isSet(String value) {
        return value != null && value.trim().length() > 0;
    }
}
