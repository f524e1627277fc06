/*
 * Holds two shared filtering loggers, general and events, both set to WARN during class
 * initialization because the prefix constructor leaves level unset.
 */
package com.avast.android.burger.util;

import android.util.Log;

public final class LH {

    public static final FilteringAlf log;
    public static final FilteringAlf eventsLog;

    static {
        log = new FilteringAlf("burger");
        log.level = Log.WARN;

        eventsLog = new FilteringAlf("burgerEvents");
        eventsLog.level = Log.WARN;
    }
}
