package com.minonia.mobilecomponents.android.snc.model.config.att

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data model for the ATT auth configuration.
 *
 * @param provisioningUrl URL for the provisioning call
 * @param authUrl URL for the auth call
 * @param snapUrl Snap URL
 * @param myAttDeeplink Deep link for MyAtt
 */
data class AttAuth(
    @Expose
    @SerializedName("provisioningUrl")
    var provisioningUrl: String = "",
    @Expose
    @SerializedName("authUrl")
    var authUrl: String = "",
    @Expose
    @SerializedName("snapUrl")
    var snapUrl: String = "",
    @Expose
    @SerializedName("myAttDeeplink")
    var myAttDeeplink: String = "",
    @Expose
    @SerializedName("polling")
    var polling: Polling = Polling(),
    @Expose
    @SerializedName("mustShowHaloCOnce")
    var mustShowHaloCOnce: Boolean = true,
    @Expose
    @SerializedName("sntSnapTimeout")
    var sntSnapTimeout: Long = DEFAULT_SNT_SNAP_TIMEOUT,
    @Expose
    @SerializedName("eapTimeout")
    var eapTimeout: Long = DEFAULT_EAP_TIMEOUT
) {
    /**
     * Every parameter has a default, so Kotlin generates a no-arg constructor and omitted JSON
     * keys keep these values. Timeouts are milliseconds: 7 * 1000L = 7000 and 10 * 1000L = 10000.
     */
    companion object {
        /** snt snap Default Timeout (7sec) **/
        private const val DEFAULT_SNT_SNAP_TIMEOUT = 7 * 1000L

        /** EAP Default Timeout (10sec) **/
        private const val DEFAULT_EAP_TIMEOUT = 10 * 1000L
    }
}
