/*
 * Staged address builder. address(line1) returns a chain of lambdas: at(city, province, country),
 * then postalCode, then latLon, then build. Each stage is a separate interface, so callers must
 * supply the values in exactly that order. Every stage closes over one Address instance, so
 * calling an earlier stage again mutates the address already produced.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Location;

public class AddressBuilder {

    public static AddressBuilder.CityProviceCountryInt address(String address) {
        Address addressProduced = new Address();
        addressProduced.setAddress1(address);
        return (city, province, country) -> {
         addressProduced.setCity(city);
         addressProduced.setProvince(province);
         addressProduced.setCountry(country);
         return postalCode -> {
             addressProduced.setPostalCode(postalCode);
             return (latitude, longitude) -> {
                 // The Location reuses the city, province and country given to the at stage.
                 Location location = new Location(city, province, country, latitude, longitude);
                 addressProduced.setLocation(location);
                 // Each build call returns the same Address object, not a new one.
                 return () -> addressProduced;
             };
         };
        };
    }

    public interface CityProviceCountryInt {
        PostalCodeInt at(String city, String provice, String country);
    }

    public interface PostalCodeInt {
        AddressBuilder.LatLonInt postalCode(String postalCode);
    }

    public interface LatLonInt {
        BuildInt latLon(Double latitude, Double longitude);
    }

    public interface BuildInt {
        Address build();
    }
}
