/*
 * Holds a mutable ScanReport reference that stays null until assigned.
 */
package com.avast.android.sdk.networksecurity.partner.detection

class ConfigHolder {
    var config: ScanReport? = null
}
