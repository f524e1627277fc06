/*
 * Builds the account, content authority and extras bundle that a vault sync request through the
 * Android sync framework needs. The account name, account type and authority all come from string
 * resources. populateSyncBundle marks the request as manual and expedited and stores the request
 * id. It then copies each header from buildHeadersInBundle in as a string extra, logs the bundle
 * without its Authorization entry and adds the repository url last.
 */
package com.minonia.mobilecomponents.android.clientsync.features.sync

import android.accounts.Account
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.R
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.constants.SyncClientHeaders
import com.minonia.mockable.android.content.IntentFactory
import javax.inject.Inject

class StartSyncAdapter @Inject constructor(
    val log: Log,
    val context: Context,
    private val intentFactory: IntentFactory
) {
    companion object {
        const val TAG: String = "StartSyncAdapter"
    }

    internal fun createAccount(): Account {
        val accountName: String = context.getString(R.string.client_sync_nab_account_name)
        val accountType: String = context.getString(R.string.client_sync_nab_account_type)
        return Account(accountName, accountType)
    }

    internal fun getContentAuthority(): String {
        return context.getString(R.string.client_sync_vault_content_authority)
    }

    internal fun populateSyncBundle(
        bundle: Bundle,
        syncRequestId: String?,
        clientSyncConfigurable: ClientSyncConfigurable
    ) {
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        // A null request id is still put under this key, as a null string.
        bundle.putString("vault_sunc_request_id", syncRequestId)
        val headersToPopulate = buildHeadersInBundle(clientSyncConfigurable)
        // A header whose key matches an earlier extra replaces it, because putString overwrites
        // the existing value.
        headersToPopulate.forEach { header ->
            bundle.putString(header.key, header.value)
        }
        // The authorization header carries the session token, so it is left out of the log
        val loggedBundle = Bundle(bundle).apply { remove("Authorization") }
        (log as LogImpl).debug(TAG, "buildHeadersInBundle :%s", loggedBundle)
        // The url is added after the log call, so it never appears in the debug output.
        bundle.putString(
            "vault_sync_url",
            SyncClientHeaders.getRepositoryUrl(clientSyncConfigurable)
        )
    }

    /**
     * Construct headers for sync bundle
     */
    private fun buildHeadersInBundle(
        clientSyncConfigurable: ClientSyncConfigurable
    ): Map<String, String> =
        SyncClientHeaders.createHeaders(clientSyncConfigurable)
            .apply {
                // This is put after the common headers, so it replaces any Authorization entry
                // that createHeaders already returned.
                put(
                    "Authorization",
                    SyncClientHeaders.buildAuthHeaderValue(clientSyncConfigurable.shortLivedToken)
                )
            }
}
