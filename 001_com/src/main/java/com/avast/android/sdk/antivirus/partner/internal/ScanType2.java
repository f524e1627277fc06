package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Why a cloud scan request is sent: an app being installed (or only touched at install), a
 * verification, or a scan the user asked for, of one item or many.
 */
public enum ScanType2 {
    SCAN_ON_INSTALL,
    SCAN_ON_INSTALL_TOUCH,
    SCAN_ON_VERIFY,
    SCAN_ON_DEMAND,
    SCAN_ON_DEMAND_MULTI
}
