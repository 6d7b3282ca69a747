/*
 * Converts dates or epoch milliseconds to text in the yyyy-MM-dd'T'HH:mm:ss layout, with or
 * without a zone offset, and parses that text back to milliseconds. Both shared formatter
 * instances use the device's default time zone.
 */
package com.mirorix.cypress.android.datamodel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
    private static final SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss");
    private static final SimpleDateFormat formatterWithZone = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ");

    // RFC 3339 date-time
    // YYYY-mm-ddThh:mm:ss-04:00

    public static String formatIso8601(final Date date) {
        return formatter.format(date);
    }

    /**
     * Seconds are the finest unit kept, so 1000 ms and 1500 ms format to the same text.
     */
    public static String formatIso8601(final long milliseconds) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return formatter.format(calendar.getTime());
    }

    public static String formatIso8601WithZone(final long milliseconds) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return formatterWithZone.format(calendar.getTime());
    }

    public static long formatDate(final String deliveryTime) throws ParseException {
        // A null input yields the current time instead of failing. Text that does not begin in the
        // layout throws ParseException.
        return deliveryTime == null ? System.currentTimeMillis() : formatter.parse(deliveryTime).getTime();
    }
}
