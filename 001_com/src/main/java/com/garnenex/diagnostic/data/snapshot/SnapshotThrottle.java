/*
 * Decides whether a snapshot may run now. policyFor returns one shared policy that always allows
 * when the interval is ignored or zero. Otherwise it returns a policy that keeps the last run time
 * per interval name in the "snapshot" preferences and allows a run only once that interval has
 * passed. A granted allow call stores the current time, so calling allow is itself what starts the
 * next wait.
 */
package com.garnenex.diagnostic.data.snapshot;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;

public abstract class SnapshotThrottle {
    public static SnapshotThrottle policyFor(Context context, SnapshotInterval interval, boolean ignoreInterval) {
        SnapshotThrottle policy;
        // NETWORK_DATA and NONE have zero millis, so they are never throttled.
        if (ignoreInterval || interval.getMillis() == 0)
            policy = UnthrottledPolicy.getInstance();
        else
            policy = new PreferenceThrottlePolicy(context, interval.getName(), interval.getMillis());
        return policy;
    }

    public enum SnapshotInterval {
        // how often we record app storage. currently set to 24 hours
        APP_STORAGE("app_storage", 24*60*60*1000),

        // how often we record mounted storage settings. currently set to 24 hours
        MOUNTED_STORAGE("mounted_storage", 24*60*60*1000),

        // how often is usage of network data snapshot taken
        NETWORK_DATA("network_data", 0),

        // dummy entry for no interval
        NONE("none", 0),;

        private String name;
        private long millis;

        public String getName() {
            return name;
        }

        public long getMillis() {
            return millis;
        }

        /**
         * The int product 24*60*60*1000 is 86,400,000, which fits in an int before widening to
         * long.
         */
        SnapshotInterval(String name, long ms) {
            this.name = name;
            this.millis = ms;
        }
    }

    public abstract boolean allow();

    private static class PreferenceThrottlePolicy extends SnapshotThrottle {
        private final String key;
        private final long intervalMs;
        private PreferenceHelper preferences;

        public PreferenceThrottlePolicy(Context context, String sharedPrefKey, long intervalMs) {
            this.preferences = new PreferenceHelper(context, "snapshot");
            this.key = sharedPrefKey;
            this.intervalMs = intervalMs;
        }

        @Override
        public boolean allow() {
            // A key never written reads as 0, so the first call is allowed because now exceeds 0
            // plus the interval.
            long lastRecordedAt = preferences.getLong(key, 0L);

            long now = System.currentTimeMillis();
            // With a last run at 1,000 ms and a 500 ms interval, a call at 1,400 returns false,
            // while one at 1,500 returns true and stores 1,500.
            if (now >= (lastRecordedAt + intervalMs)) {
                // update last time recorded to now
                preferences.setLong(key, now);

                return true;
            }
            return false;
        }
    }

    private static class UnthrottledPolicy extends SnapshotThrottle {
        private static UnthrottledPolicy instance = null;

        /**
         * Creates the single instance on first use; synchronized keeps concurrent first calls from
         * making two.
         */
        public static synchronized UnthrottledPolicy getInstance() {
            if (instance == null) {
                instance = new UnthrottledPolicy();
            }
            return instance;
        }

        @Override
        public boolean allow() {
            return true;
        }
    }
}
