/*
 * Process-wide mutable slot for an SdkComponent, null until assigned.
 */
package com.avast.android.sdk.networksecurity.partner.detection

object SettingsHolder {
    var settings: SdkComponent? = null
}
