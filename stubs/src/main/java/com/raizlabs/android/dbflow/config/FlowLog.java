// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public class FlowLog {
    public static final String TAG = "FlowLog";

    public enum Level { V, D, I, W, E, WTF }

    public static void log(Level level, String message, Throwable throwable) {
        int priority;
        switch (level) {
            case V: priority = Log.VERBOSE; break;
            case D: priority = Log.DEBUG; break;
            case I: priority = Log.INFO; break;
            case W: priority = Log.WARN; break;
            default: priority = Log.ERROR; break;
        }
        Log.println(priority, TAG, throwable == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void log(Level level, String message) {
        log(level, message, null);
    }

    public static void logError(Throwable throwable) {
        log(Level.E, throwable.getMessage(), throwable);
    }
}
