/*
 * create picks between a shared AlwaysAllow and an IntervalThrottle. The IntervalThrottle stores
 * its last allowed run per snapshot key in the "com_garvimex_sdk_snapshot" preferences and allows
 * at most one run per interval.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;

/*
 * Decides whether throttled snapshot values are reported on this run.
 */
public abstract class Throttle {
    public abstract boolean shouldRun();

    /**
     * logDeep true, or an interval of 0 from ThrottleConfig, yields AlwaysAllow; ids other than
     * 1–6 make ThrottleConfig throw.
     */
    public static Throttle create(Context context, int id, boolean logDeep) {
        if (!logDeep) {
            long interval = ThrottleConfig.intervalFor(id);
            if(interval != 0L) {
                return new IntervalThrottle(context, ThrottleConfig.snapshotKeyFor(id), interval);
            }
        }
        return AlwaysAllow.getInstance();
    }

    public static final class AlwaysAllow extends Throttle {

        public static AlwaysAllow instance = null;

        /**
         * Lazily creates the single instance under the class lock.
         */
        public static AlwaysAllow getInstance() {
            synchronized (AlwaysAllow.class) {
                if (instance == null) {
                    instance = new AlwaysAllow();
                }
                return instance;
            }
        }

        @Override
        public boolean shouldRun() {
            return true;
        }
    }

    public static final class IntervalThrottle extends Throttle {
        public final String key;
        public final long intervalMillis;

        public IntervalThrottle(Context context, String key, long intervalMillis) {
            this.prefs = new PreferenceHelper(context, "com_garvimex_sdk_snapshot");
            this.key = key;
            this.intervalMillis = intervalMillis;
        }

        public PreferenceHelper prefs;

        @Override
        public boolean shouldRun() {
            // With no stored time, lastRun is 0, so the first call returns true.
            long lastRun = prefs.getLong(key, 0L);
            long now = System.currentTimeMillis();
            // Returning true also stores now, so a later call within the interval returns false:
            // with a 12-hour interval and a run at 08:00, calls return false until 20:00.
            if (now >= (lastRun + intervalMillis)) {
                prefs.setLong(key, now);
                return true;
            }
            return false;
        }
    }
}
