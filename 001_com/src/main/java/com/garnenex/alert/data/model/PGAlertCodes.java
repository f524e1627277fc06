package com.garnenex.alert.data.model;

import com.garvimex.alerts.AlertCode;

/**
 * The codes of the alerts that the app itself raises, beside the SDK's own.
 */
public final class PGAlertCodes {
    public static final AlertCode APP_UPDATE = AlertCode.forName("APP_UPDATE");
    public static final AlertCode APP_PERFORMANCE = AlertCode.forName("APP_PERFORMANCE");
    public static final AlertCode UNINSTALL_BARCLAYS_COVER = AlertCode.forName("UNINSTALL_BARCLAYS_COVER");
    public static final AlertCode MALWARE = AlertCode.forName("MALWARE");
    public static final AlertCode INITIAL_BACKUP = AlertCode.forName("INITIAL_BACKUP");
    public static final AlertCode BACKUP_REMINDER = AlertCode.forName("BACKUP_REMINDER");
    public static final AlertCode LOST_DEVICE = AlertCode.forName("LOST_DEVICE");

    private PGAlertCodes() {
    }
}
