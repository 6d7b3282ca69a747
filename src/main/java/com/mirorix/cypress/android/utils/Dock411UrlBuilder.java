/*
 * Builds the query string of a dock lookup request: the product and customer id/key pairs from
 * AppConstant, followed by the latitude and longitude of a delivery point. The result carries no
 * base prefix; both public base constants end with a question mark, so either can be placed
 * directly before it.
 */
package com.mirorix.cypress.android.utils;

import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.delivery.DeliveryPoint;

public class Dock411UrlBuilder {

    public static final String MOBILE_DOCK_411_URL = "dock411://docks?";
    public static final String WEB_DOCK_411_URL = "https://app.dock411.com/v2/wpi?";
    private static final String PRODUCT_ID_PARAM = "pid=";
    private static final String PRODUCT_KEY_PARAM = "&pkey=";
    private static final String CUSTOMER_ID_PARAM = "&cid=";
    private static final String CUSTOMER_KEY_PARAM = "&ckey=";
    private static final String LATITUDE_PARAM = "lat=";
    private static final String LONGITUDE_PARAM = "&lng=";
    private static final Double DEFAULT_LAT_LONG = 0.0;
    private static final String AMPERSAND = "&";

    /**
     * Falls back to 0.0 for both coordinates when the delivery point, its address or that
     * address's location is null.
     */
    private static String getSearchQuery(DeliveryPoint delPoint){
        if(delPoint != null){
            Address address = delPoint.getAddress();
            if(address != null && address.getLocation() != null){
                return concatLatLong(address.getLocation().getLatitude(), address.getLocation().getLongitude());
            }
        }
        return concatLatLong(DEFAULT_LAT_LONG, DEFAULT_LAT_LONG);
    }

    private static String concatLatLong(Double lat, Double lng){
        // Values are appended with Java's default number formatting and are not URL-encoded; for
        // example, 41.5 and -87.25 give lat=41.5&lng=-87.25.
        return LATITUDE_PARAM + lat + LONGITUDE_PARAM + lng;
    }

    public static String getDock411RequestURL(DeliveryPoint selectedDeliveryPoint) {
        return PRODUCT_ID_PARAM + AppConstant.DOCK_411_PRODUCT_ID +
               PRODUCT_KEY_PARAM + AppConstant.DOCK_411_PRODUCT_KEY +
               CUSTOMER_ID_PARAM + AppConstant.DOCK_411_CUSTOMER_ID +
               CUSTOMER_KEY_PARAM + AppConstant.DOCK_411_CUSTOMER_KEY +
               AMPERSAND + getSearchQuery(selectedDeliveryPoint);
    }

}
