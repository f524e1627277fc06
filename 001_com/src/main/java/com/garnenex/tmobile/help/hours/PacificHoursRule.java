/*
 * Decides support hours by converting the given instant to Pacific time and checking the hour of
 * day. The caller's Calendar time zone is ignored and only its instant counts.
 */
package com.garnenex.tmobile.help.hours;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

public class PacificHoursRule implements TimeRule {

    // Open from 5:00 to 20:00 Pacific time; treated as closed if the zone is not available.
    @Override
    public boolean isOutsideHours(Calendar time){
        boolean outsideHours = true;

        Set<String> timeZones = new HashSet<String>(Arrays.asList(TimeZone.getAvailableIDs()));
        if (timeZones.contains("America/Los_Angeles")) {
            Calendar pacificTime = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"));
            pacificTime.setTimeInMillis(time.getTimeInMillis());

            final int hourStart = 5;
            final int hourEnd = 20;
            int currentHour = pacificTime.get(Calendar.HOUR_OF_DAY);
            // Example: 12:00 UTC is 05:00 Pacific in summer (open) but 04:00 in winter (closed).
            // Hour 20 already counts as closed.
            if (currentHour >= hourStart && currentHour < hourEnd) {
                outsideHours = false;
            }
        }

        return outsideHours;
    }
}
