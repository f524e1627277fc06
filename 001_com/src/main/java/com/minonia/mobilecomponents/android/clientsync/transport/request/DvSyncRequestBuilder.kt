/*
 * Builds the URL and header map shared by the full-sync and incremental sync requests, so the two
 * calls differ only in the isFullSync flag and the version they pass. Headers start from the
 * configured client headers and gain an Authorization value built from the current token.
 * Incremental requests also get a repository-version precondition. The URL joins the DV address
 * with the configured user and repository paths and a /fullsync or /changes suffix.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request

import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.constants.SyncClientHeaders

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Singleton object used by SyncCalls
 */
@Singleton
class DvSyncRequestBuilder
@Inject
constructor(
    val log: Log,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    val converter: Converter,
) {

    companion object {
        private const val TAG = "DvSyncRequestBuilder"
    }

    /**
     * fetch SyncHeaders used by DV SyncCalls
     */
    fun getSyncHeaders(
        repositoryVersion: String,
        authorizationToken: Provider<String?>,
        isFullSync: Boolean
    ): HashMap<String, String> {
        log.a(TAG, "getSyncHeaders called with isFullSync $isFullSync")
        val headersMap: HashMap<String, String> =
            SyncClientHeaders.createHeaders(clientSyncConfigurable)
        // The token provider is read on every call, so each request uses whatever token it
        // currently returns. It must return non-null, or the !! throws NullPointerException.
        headersMap["Authorization"] =
            SyncClientHeaders.buildAuthHeaderValue(authorizationToken.get()!!)
        // Only incremental requests send the local repository version as If-None-Match. Full sync
        // omits it, so the empty version passed by DvFullSyncCall is never sent.
        if (!isFullSync) {
            headersMap["X-Vault-Repository-If-None-Match"] =
                repositoryVersion
        }
        return headersMap
    }

    /**
     * fetch DV specific Sync Url used by DV SyncCalls
     */
    fun getSyncUrl(
        dvAddress: String,
        userUid: String,
        repositoryName: String,
        isFullSync: Boolean
    ): String {
        log.a(TAG, "getSyncUrl called with isFullSync $isFullSync")
        // A slash is added only when missing, so "dv" and "dv/" both become "dv/" before the user
        // path.
        val sb = StringBuilder(dvAddress)
        if (!sb.endsWith('/')) {
            sb.append("/")
        }
        sb.apply {
            // The configurable must be a ClientSyncConfigurableImpl, or this cast throws
            // ClassCastException; after the cast, the later apiConfigManager read needs none.
            append((clientSyncConfigurable as ClientSyncConfigurableImpl).apiConfigManager.userPath)
            append(userUid)
            append(clientSyncConfigurable.apiConfigManager.repositoryPath)
            append(repositoryName)
            // The result is address + "/" + userPath + userUid + repositoryPath + repositoryName +
            // "/fullsync" or "/changes"; any separators between the middle parts must come from
            // the configured paths.
            if (isFullSync) {
                append("/fullsync")
            } else {
                append("/changes")
            }
        }
        return sb.toString()
    }
}
