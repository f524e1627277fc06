/*
 * Kinds of antivirus notification; names travel as intent-extra strings.
 */
package com.garvimex.android.avast.utils;

public enum NotificationType {
    ANTIVIRUS_HOME,
    APP_INSTALL_SHIELD,
    FILE_SHIELD,
    SCAN_RESULT,
    SCHEDULE_SCAN,
    NO_ISSUE_FOUND
}
