/*
 * Lists event and notification-type names as one public static map in which every key maps to an
 * identical string.
 */
package com.garvimex.android.avast;

import java.util.HashMap;
import java.util.Map;

public final class AvastConstants {

    /**
     * The raw Map type means lookups return Object and callers must cast. Keys equal their values,
     * so get("SCAN_EVENT") yields "SCAN_EVENT" and an unknown key yields null.
     */
    public static final Map eventNames = new HashMap<String, Object>() {{
        put("SCAN_EVENT", "SCAN_EVENT");
        put("SCAN_RESULT_COMPLETE_EVENT", "SCAN_RESULT_COMPLETE_EVENT");
        put("DELETE_FILE_EVENT", "DELETE_FILE_EVENT");
        put("UNINSTALL_APP_EVENT", "UNINSTALL_APP_EVENT");
        put("NOTIFICATION_TYPE_HOME", "NOTIFICATION_TYPE_HOME");
        put("NOTIFICATION_TYPE_SCAN_RESULT", "NOTIFICATION_TYPE_SCAN_RESULT");
        put("NOTIFICATION_TYPE_APP_ISSUE", "NOTIFICATION_TYPE_APP_ISSUE");
        put("NOTIFICATION_TYPE_FILE_ISSUE", "NOTIFICATION_TYPE_FILE_ISSUE");
        put("AUTO_SCAN_RESULT", "AUTO_SCAN_RESULT");
        put("NOTIFICATION_TYPE", "NOTIFICATION_TYPE");
        put("MALWARE_EVENT", "MALWARE_EVENT");
        put("NOTIFICATION_TYPE_SCHEDULE_SCAN", "NOTIFICATION_TYPE_SCHEDULE_SCAN");
        put("SCHEDULE_SCAN_EVENT", "SCHEDULE_SCAN_EVENT");
        put("NOTIFICATION_TYPE_NO_ISSUE_FOUND", "NOTIFICATION_TYPE_NO_ISSUE_FOUND");
    }};

}
