package com.mirorix.cypress.android.datamodel.domain.common;

import java.io.Serializable;

/**
 * A named place with its coordinates. Latitude and longitude are boxed, so an unknown position
 * stays null rather than reading as 0,0.
 */
public class Location implements Serializable {
    private Double latitude;
    private Double longitude;
    private String city;
    private String province;
    private String country;
    private String name;

    /**
     * Leaves every field null.
     */
    public Location() {
    }

    public Location(String city, String province, String country, Double latitude, Double longitude) {
        this.city = city;
        this.province = province;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getName() {
        return name;
    }
}
