/*
 * Gathers in one value everything the billing and VPN setup need: app identity and HTTP user
 * agent, log level, licensing hooks, and VPN listeners and options.
 * SecureLineBillingSdk.initialize takes it whole, stores it in the config provider and passes it
 * to both initializers.
 */
package com.avast.android.sdk.partner.aslbl

import com.avast.android.sdk.billing.LicensePicker
import com.avast.android.sdk.billing.interfaces.BillingProvider
import com.avast.android.sdk.secureline.model.LogLevel
import com.avast.android.sdk.secureline.AllowedAppsProvider
import com.avast.android.sdk.secureline.VpnAlwaysOnListener
import com.avast.android.sdk.secureline.VpnByteCountListener
import com.avast.android.sdk.secureline.VpnStateListener
import com.avast.android.sdk.secureline.VpnTrustListener

/**
 * appFeatures is an Array, so the generated equals and hashCode compare it by reference, not by
 * its contents.
 */
data class SecureLineBillingConfig(
    val packageName: String,
    val vpnSessionName: String,
    val appVersion: String?,
    val productEdition: String?,
    val productFamily: String?,
    val userAgentHttpHeader: String,
    val appFeatures: Array<String>?,
    val logLevel: LogLevel?,
    var licensePicker: LicensePicker? = null,
    var billingProviders: List<BillingProvider>? = null,
    var vpnByteCountInterval: Int,
    var vpnStateListener: VpnStateListener?,
    var vpnByteCountListener: VpnByteCountListener?,
    var startForegroundService: Boolean?,
    var vpnTrustListener: VpnTrustListener? = null,
    var vpnAlwaysOnListener: VpnAlwaysOnListener? = null,
    var allowedAppsProvider: AllowedAppsProvider? = null
)
