/*
 * Builds the request parts that client sync calls need from a ClientSyncConfigurable: an
 * Authorization value from a token, the repository URL, and a header map. The functions keep no
 * state, and each createHeaders call returns a new map.
 */
package com.minonia.mobilecomponents.android.clientsync.constants

import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable

object SyncClientHeaders {

    /**
     * Skips null and empty values, so a config field that is not set leaves its header out instead
     * of sending it blank.
     */
    private fun addHeader(key: String, value: String?, headers: HashMap<String, String>) {
        if (!value.isNullOrEmpty()) {
            headers[key] = value
        }
    }

    /**
     * Will build Authorization header value
     * Ex: NWB token="<token>" authVersion="1.0"
     */
    fun buildAuthHeaderValue(token: String): String {
        return String.format("NWB token=\"%s\" authVersion=\"1.0\"", token)
    }

    fun getRepositoryUrl(clientSyncConfigurable: ClientSyncConfigurable): String {
        // Casts to ClientSyncConfigurableImpl to reach userPath, so any other implementation
        // throws ClassCastException here. No separators are added: base "b/", userPath "u/" and
        // uid "42" give "b/u/42/repository".
        return StringBuilder(clientSyncConfigurable.baseUrl).append((clientSyncConfigurable as ClientSyncConfigurableImpl).apiConfigManager.userPath).append((clientSyncConfigurable).userUid)
            .append("/repository").toString()
    }

    fun createHeaders(clientSyncConfigurable: ClientSyncConfigurable): HashMap<String, String> {
        val headers = HashMap<String, String>()
        // Connection is the one header always set; the others appear only when their config value
        // is non-empty.
        addHeader("Connection", "keep-alive", headers)

        addHeader("X-Client-Platform", clientSyncConfigurable.clientPlatform, headers)
        addHeader("X-Client-Identifier", clientSyncConfigurable.clientIdentifier, headers)
        addHeader("User-Agent", clientSyncConfigurable.userAgent, headers)
        addHeader("Accept", clientSyncConfigurable.headerAcceptValueDv, headers)
        addHeader("Feature-Code", clientSyncConfigurable.featureCode, headers)

        return headers
    }
}
