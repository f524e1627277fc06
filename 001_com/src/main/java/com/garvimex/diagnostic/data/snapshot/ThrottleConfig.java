package com.garvimex.diagnostic.data.snapshot;

import android.app.AlarmManager;

/**
 * Ids 1–6 map to an interval and a preference key. Both methods must list the same ids.
 */
public final class ThrottleConfig {
    /**
     * Throttle interval in milliseconds for the given snapshot id; 0 means unthrottled.
     */
    public static long intervalFor(int id) {
        switch (id) {
            case 1: // power_event_snapshot
                return 0;

            case 2: // app_storage
                return AlarmManager.INTERVAL_DAY;

            case 3: // mounted_storage
                return AlarmManager.INTERVAL_DAY;

            case 4: // network_data
                return 0;

            case 5: // power_profile
                // 12 × 60 × 60 × 1000 = 43,200,000 ms.
                return 12 * 60 * 60 * 1000; // android.app.AlarmManager.INTERVAL_HALF_DAY

            case 6: // none
                return 0;
        }
        // An id outside 1–6 throws NullPointerException; Throttle.create reaches this only when
        // logDeep is false.
        throw new NullPointerException();
    }

    /**
     * Preference key under which the last run of the given snapshot id is stored.
     */
    public static String snapshotKeyFor(int id) {
        switch (id) {
            case 1:
                return "power_event_snapshot";
            case 2:
                return "app_storage";
            case 3:
                return "mounted_storage";
            case 4:
                return "network_data";
            case 5:
                return "power_profile";
            case 6:
                return "none";
        }
        // Same id range as intervalFor; unknown ids throw NullPointerException.
        throw new NullPointerException();
    }
}
