/*
 * Runnable that posts an empty JSON body to the restore/finalize endpoint for the current lcid and
 * restoreNodeId, then tells its SyncRecoveryHelper to finish the current repository. Headers come
 * from ClientSyncConfigurable plus a short-lived token. The response is not read, and the helper
 * is advanced whether the call returns or throws a RuntimeException or IOException.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery

import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

internal open class RestoreFinalizeTask @Inject constructor(
    private val recoveryApiProvider: Provider<RecoveryApi>,
    private val configurable: ClientSyncConfigurable,
    private val preferences: ClientSyncPreferences,
) : Runnable {

    /**
     * Must be set before run(), or the first finishCurrentRepo call throws
     * NullPointerException; SyncRecoveryHelper clears it when no repository is left.
     */
    var recoveryHelper: SyncRecoveryHelper? = null
    /**
     * Becomes the last URL path segment as is; if it is null, the string template inserts the text
     * null.
     */
    var restoreNodeId: String? = null

    final override fun run() {

        // Header values are collected here first, skipping null or empty ones, so headers that are
        // absent reach sendResponse as null.
        val map = HashMap<String, String>()

        "gzip, deflate".takeIf { it.isNotEmpty() }?.let {
            map["Accept-encoding"] = it
        }
        configurable.clientPlatform?.takeIf { it.isNotEmpty() }?.let {
            map["X-Client-Platform"] = it
        }
        configurable.clientIdentifier?.takeIf { it.isNotEmpty() }?.let {
            map["X-Client-Identifier"] = it
        }
        configurable.userAgent?.takeIf { it.isNotEmpty() }?.let {
            map["User-Agent"] = it
        }
        configurable.featureCode?.takeIf { it.isNotEmpty() }?.let {
            map["Feature-Code"] = it
        }

        val platform = map["X-Client-Platform"]
        val clientId = map["X-Client-Identifier"]
        val acceptEncoding = map["Accept-encoding"]
        val userAgent = map["User-Agent"]
        // Requires the injected preferences to be ClientSyncPreferencesImpl; any other type throws
        // ClassCastException here, before the try, so the helper is not advanced.
        val lcid: String = (preferences as ClientSyncPreferencesImpl).getLcid()

        val baseUrl = configurable.baseUrl

        val json = JSONObject()

        // For example, a baseUrl ending in a slash, lcid abc and node n1 give baseUrl followed by
        // restore/finalize/abc/n1, so baseUrl needs its trailing slash.
        val url = "${baseUrl}restore/finalize/$lcid/$restoreNodeId"

        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            json.toString()
        )

        try {
            recoveryApiProvider.get().sendResponse(
                url,
                platform,
                clientId,
                acceptEncoding,
                configurable.headerAcceptValueDv,
                "NWB token=\"${configurable.shortLivedToken}\" authVersion=\"1.0\"",
                userAgent,
                body
            ).execute()

            recoveryHelper!!.finishCurrentRepo()
        } catch (ex: RuntimeException) {
            recoveryHelper!!.finishCurrentRepo()
        } catch (rex: IOException) {
            recoveryHelper!!.finishCurrentRepo()
        }
    }
}
