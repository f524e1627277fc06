/*
 * Builds the SecureLine billing configuration, initializes the partner SDK and then the billing
 * SDK, and forwards VPN queries and commands to the injected VpnConnectionManager.
 * createBillingConfig checks its inputs before it constructs the config, and initSdk calls it only
 * after the partner SDK has been initialized. The connection manager supplies the numeric value
 * passed into the config, and the same object is passed to the config in two argument positions.
 */
package com.garvimex.android.avast.vpn.manager

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.avast.android.sdk.secureline.model.LogLevel
import com.avast.android.sdk.partner.aslbl.SecureLineBillingConfig
import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk
import com.avast.android.sdk.secureline.model.VpnState
import com.garvimex.android.R
import com.garvimex.android.avast.common.AvastPartnerSdkManagerImp
import com.garvimex.android.avast.common.helper.AvastPartnerSdkPreferenceHelper

class AvastVPNSdkManagerImp(
    private val application: Application,
    private val connectionManager: VpnConnectionManager
) : AvastVPNSdkManager {

    private val apiKey = "DEMOAPP"
    private val partnerKey = "DEMOAPP"
    /**
     * A single identifier whose three parts are joined with slashes.
     */
    private val sdkIdentifiers = arrayOf("SecureLine" + "/" + "secureline" + "/" + "android")
    /**
     * Computed once at construction; the Android release string comes from the device running the
     * app.
     */
    private val userAgentHeader =
        String.format("BillingSDK-DemoApp/%s (Android %s)", "3.117.0", Build.VERSION.RELEASE)

    /**
     * Creates the SecureLine billing SDK configuration.
     */
    fun createBillingConfig(context: Context): SecureLineBillingConfig {
        val packageName = context.packageName
        val appName = context.getString(R.string.app_name)
        val logType = LogLevel.FULL
        // Byte count reporting interval handed to the SDK
        val errorCode = connectionManager.getErrorCode()
        // Only negative values are rejected, so zero is accepted; with the shown
        // VpnConnectionManagerImpl the value is 2.
        if (errorCode < 0) {
            throw IllegalArgumentException("Invalid byte count interval.")
        }
        // The checks run in order and the first failure throws; initSdk catches only
        // IllegalStateException, so these IllegalArgumentExceptions reach its caller.
        if (TextUtils.isEmpty(userAgentHeader)) {
            throw IllegalArgumentException("User agent http header has not been set.")
        }
        if (TextUtils.isEmpty(packageName)) {
            throw IllegalArgumentException("Package name not set.")
        }
        if (TextUtils.isEmpty(appName)) {
            throw IllegalArgumentException("Vpn session name has not been set.")
        }


        // Arguments are positional, so their order must match the SecureLineBillingConfig
        // constructor.
        return SecureLineBillingConfig(
            packageName,
            appName,
            "3.117.0",
            apiKey,
            partnerKey,
            userAgentHeader,
            sdkIdentifiers,
            logType,
            null,
            null,
            errorCode,
            connectionManager,
            connectionManager,
            false,
            null, null, null
        )
    }


    override fun initSdk() {

        // The partner SDK is initialized outside the try block, so it runs even when building the
        // billing config later throws.
        val prefHelper = AvastPartnerSdkPreferenceHelper()
        val partnerSdkManager = AvastPartnerSdkManagerImp(application.applicationContext, prefHelper)
        partnerSdkManager.initialize()

        try {
            val secureLineBillingConfig =
                createBillingConfig(application.applicationContext)

            SecureLineBillingSdk.initialize(application, secureLineBillingConfig)

        } catch (e: IllegalStateException) {
            // An IllegalStateException is printed and dropped, so initSdk returns normally and the
            // billing SDK may be left uninitialized.
            e.printStackTrace()
        }
    }

    override fun isSdkInitialised(): Boolean {

        return connectionManager.connect()
    }

    override fun isVpnActive(): Boolean {
        return connectionManager.isVpnActive()
    }

    override fun getVpnState(): VpnState {
        return connectionManager.getVpnState()
    }

    override fun selectLocation(activationCode: String) {
        connectionManager.selectLocation(activationCode)
    }


    override fun disconnect() {
        connectionManager.resetConnection()
    }


    override fun connect() {
        connectionManager.disconnect()
    }

    /**
     * Returns the connection timestamp stored in preferences, or 0 when none is stored.
     */
    override fun getConnectedTime(): Long {
        return connectionManager.getConnectedTime()
    }

    override fun getDataUsage(): Long {
        return connectionManager.getDataUsage()
    }
}
