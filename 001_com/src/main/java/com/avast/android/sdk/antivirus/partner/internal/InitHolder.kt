/*
 * Holds the component that AntivirusSdk.init reads; it is null until something assigns it.
 */
package com.avast.android.sdk.antivirus.partner.internal

internal object InitHolder {
    var sdkComponent: ScannerComponent? = null
}
