/*
 * Wraps two private shared-preference files. One holds the Intercom credentials JSON; the other is
 * only read, to get the push token.
 */
package com.garvimex.android.analytics.intercom.helper

import android.content.Context

class IntercomSharedPreferenceHelper(
    context: Context
) {

    private val intercomPrefName = "intercom"
    private val intercomDeviceTokenPrefName = "com.garvimex.android.push_messaging"
    private val storedIntercomCredentialsKey = "intercom_credentials"
    private val fcmTokenPrefKey = "fcm_token"

    private val intercomPreference = context.getSharedPreferences(
        intercomPrefName,
        Context.MODE_PRIVATE
    )

    private val intercomDeviceTokenPreference = context.getSharedPreferences(
        intercomDeviceTokenPrefName,
        Context.MODE_PRIVATE
    )

    /**
     * Returns null when the fcm_token key is absent. The credentials getter below likewise returns
     * null when its key is absent.
     */
    fun getDeviceToken(): String? = intercomDeviceTokenPreference.getString(fcmTokenPrefKey, null)

    fun getIntercomCredentialsJsonString(): String? = intercomPreference.getString(storedIntercomCredentialsKey, null)

    fun saveIntercomCredentialsJsonString(credentialsString: String) {
        // apply() updates memory at once and writes to disk asynchronously, so a read right after
        // this call sees the new value even before it is on disk.
        intercomPreference.edit().putString(storedIntercomCredentialsKey, credentialsString).apply()
    }
}
