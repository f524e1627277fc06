/*
 * Finds the private repository record, first in a local vault database and then from the server. A
 * feature flag picks the database: the secure vault database or the private vault database. Each
 * path reads only the first "repository" row inside a transaction. Read errors are logged, not
 * thrown, and count as no row. If a row is found, the repository is fetched with a synchronous
 * authorized request; otherwise a default hidden repository is returned without any network call.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.constants.SyncClientHeaders
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * Helper class for working with sync requests related to Private Folder.
 */

class PrivateFolderSyncHelper @Inject constructor(
    @param:Named("sync") val repositoryManagerProvider: Provider<RepositoryManagerHelper>,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    private val dvApiProvider: Provider<DvApi>,
    private val privateVaultDatabase: PrivateVaultDatabase,
    private val secureVaultDataBase: SecureVaultDataBase,
    private val featureManagerProvider: Provider<FeatureManager>,
    val log: Log
) {

    /**
     * Returns the private repository details from the server when a repository is stored locally,
     * otherwise a default hidden repository with the given name.
     */

    @Throws(IOException::class)
    fun fetchPrivateRepository(privateRepositoryName: String):
            List<Repository> {
        // Stays null unless a row is read, and null selects the default fallback at the end.
        var repository: Repository? = null
        // Both branches run the same query and differ only in which database and log they use.
        if (featureManagerProvider.get().isFeatureEnabled(
                FeatureIdentifier("privateFolderInSecureRepo")
            )) {
            val tag = SecureVaultDataBase.TAG
            val databaseLog = secureVaultDataBase.log
            // Failures while opening the database land in the outer catch, are logged, and leave
            // repository null.
            try {
                val db = secureVaultDataBase.writableDatabase
                db?.beginTransaction()
                try {
                    val cursor = db.query(
                        "repository", arrayOf("name", "usage"), null, null, null, null, null
                    )
                    cursor?.use {
                        // Only the first row is used; any further rows are ignored.
                        if (it.moveToFirst()) {
                            val found = Repository()
                            repository = found
                            found.name = it.getString(it.getColumnIndex("name"))
                            found.setTotalUsage(it.getLong(it.getColumnIndex("usage")))
                            databaseLog.d(tag, "db query succeed repo name ${found.name}")
                        } else {
                            repository = null
                        }
                    }
                    // Only reached after the cursor is consumed, so a query exception ends the
                    // transaction without marking it successful.
                    db.setTransactionSuccessful()
                } catch (e: Exception) {
                    // Swallowing the error here turns a failed read into the fallback result
                    // instead of an exception to the caller.
                    databaseLog.e(tag, "db query failure,  exc", e)
                } finally {
                    // Runs in finally so the transaction is closed whether or not the query
                    // succeeded.
                    db?.endTransaction()
                }
            } catch (e: Exception) {
                databaseLog.e(tag, "db open failure,  exc", e)
            }
        } else {
            val databaseLog = privateVaultDatabase.log
            try {
                databaseLog.d(PrivateVaultDatabase.TAG, "db query for repository started")
                val db = privateVaultDatabase.writableDatabase
                try {
                    db?.beginTransaction()
                    val cursor = db.query(
                        "repository", arrayOf("name", "usage"), null, null, null, null, null
                    )
                    cursor?.use {
                        if (it.moveToFirst()) {
                            val found = Repository()
                            repository = found
                            found.name = it.getString(it.getColumnIndex("name"))
                            found.setTotalUsage(it.getLong(it.getColumnIndex("usage")))
                            databaseLog.d(
                                PrivateVaultDatabase.TAG,
                                "db query succeed repo name ${found.name}"
                            )
                        } else {
                            repository = null
                        }
                    }
                    db.setTransactionSuccessful()
                } catch (e: Exception) {
                    databaseLog.e(PrivateVaultDatabase.TAG, "db query failure,  exc", e)
                } finally {
                    db?.endTransaction()
                }
            } catch (e: Exception) {
                databaseLog.e(PrivateVaultDatabase.TAG, "db open failure,  exc", e)
            }
        }

        // The stored row only decides whether to call the server; the request uses the name passed
        // in, not the stored name.
        return repository?.let {
            // For example, a repository URL "R" and name "pf" give "R/pf".
            val baseUrl =
                "${SyncClientHeaders.getRepositoryUrl(clientSyncConfigurable)}/$privateRepositoryName"
            val headers = SyncClientHeaders.createHeaders(clientSyncConfigurable)
            headers["Authorization"] =
                SyncClientHeaders.buildAuthHeaderValue(clientSyncConfigurable.shortLivedToken)
            // execute() blocks the calling thread, and an I/O failure here propagates as the
            // declared IOException.
            dvApiProvider.get().getRepository(
                baseUrl, headers
            ).execute().let {
                log.d(
                    TAG,
                    "buildHeadersInBundle : %s",
                    SyncClientHeaders.createHeaders(clientSyncConfigurable)
                )
                if (it.isSuccessful) {
                    log.d(TAG, "get repo success returning private repo details")
                    // A successful response with no body gives an empty list.
                    listOfNotNull(it.body())
                } else {
                    // If the repo request failed returning empty list
                    log.w(TAG, "get repo failed returning empty list with code : ${it.code()}")
                    // A failed status gives an empty list, so callers can tell "server refused"
                    // apart from "no local row".
                    listOf<Repository>()
                }
            }
        }
            ?: Repository().let {
                it.name = privateRepositoryName
                it.type = "HID"
                listOf(it)
            }
    }

    companion object {
        const val TAG = "PrivateFolderSyncHelper"
    }
}
