/*
 * Turns epoch-millisecond timestamps into short labels for load expiry and for time since posting,
 * measured against the device clock. Both methods choose their wording from the elapsed hours and
 * fall back to minutes for short spans. Beyond two days they print the date with the shared
 * "MMM-dd-yyyy hh:mm a" pattern.
 */
package com.mirorix.cypress.android.common;

import android.content.Context;

import com.mirorix.cypress.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ExpiryTime {

    private final static SimpleDateFormat formatterWithZone = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    private static String TAG = "ExpiryTime";
    private static DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM-dd-yyyy hh:mm a");

    public static String calculateExpiry(long formattedTime) {

        Calendar calendar = Calendar.getInstance();

        long nowTime = calendar.getTimeInMillis();
        long timeDiff = formattedTime - nowTime;

        // Fractional hours: 5.5 hours ahead (19,800,000 ms) gives 5.5 and the label "LOAD EXPIRES
        // IN 05 hours", since the cast drops the fraction.
        float hour = timeDiff / 3600000F;
        String message;

        if (hour > 1 && hour < 48) {
            message = "LOAD EXPIRES IN " + String.format("%02d", (long) hour) + " hours";
        } else if (hour > 48) {
            LocalDateTime localDateTime = new LocalDateTime(formattedTime);
            message = "LOAD EXPIRES ON " + formatter.print(formattedTime);
        } else if (hour < 0) {
            message = "LOAD HAS EXPIRED";
        } else {
            // Reached for short spans ahead; 30 minutes ahead gives "LOAD EXPIRES IN 30 MINS".
            float minute = timeDiff / 60000;
            message = "LOAD EXPIRES IN " + String.format("%02d", (long) minute) + " MINS";
        }
        return message;
    }

    public static String calculatePostedTime(long postedTime, Context context) {

        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();

        //Get the current date
        Date nowTime = cal.getTime();

        long timeDiff = nowTime.getTime() - postedTime;
        // Whole hours by integer division: a post 3 h 10 min old gives 3, shown as "03" followed
        // by the hrs_ago string.
        long hour = timeDiff / 3600000;
        String message;

        if (hour > 0 && hour < 2) {
            message = String.format("%02d", hour) + " " + context.getString(R.string.hr_ago);
        } else if (hour >= 2 && hour < 24) {
            message = String.format("%02d", hour) + " " + context.getString(R.string.hrs_ago);
        } else if (hour >= 24 && hour < 48) {
            message = context.getString(R.string.yesterday);
        } else if (hour >= 48) {
            LocalDateTime scheduledTime = new LocalDateTime(postedTime);
            message = formatter.print(scheduledTime);
        } else {
            // A posted time in the future makes the difference negative and lands here, showing
            // just_now; a post 90 seconds old gives minute 1 and also shows just_now.
            long minute = timeDiff / 60000;
            if (minute > 1) {
                message = String.format("%02d", minute) + " " + context.getString(R.string.minutes_ago);
            } else {
                message = context.getString(R.string.just_now);
            }
        }
        return message;
    }
}
