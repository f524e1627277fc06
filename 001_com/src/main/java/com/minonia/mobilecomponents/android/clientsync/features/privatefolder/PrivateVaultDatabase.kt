package com.minonia.mobilecomponents.android.clientsync.features.privatefolder

import android.content.Context
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Database for storing private repository details.
 */
@Singleton
class PrivateVaultDatabase @Inject constructor(
    context: Context,
    preferenceManager: PreferenceManager,
    val log: Log,
    onDataBaseUpgrade: VaultDatabase.OnDataBaseUpgrade
) : VaultDatabase(
    context,
    "private_vault.db",
    preferenceManager,
    log,
    onDataBaseUpgrade
) {

    /**
     * PrivateFolderSyncHelper also logs its queries on this database under this tag.
     */
    companion object {
        const val TAG = "PrivateVaultDatabase"
    }

    /**
     * The private repository stored in this database (its first row, with name and usage), or
     * null when there is none or the database cannot be read.
     */
    fun findRepository(): Repository? {
        try {
            readableDatabase.query("repository", arrayOf("name", "usage"), null, null, null, null, null)?.use {
                if (it.moveToFirst()) {
                    val found = Repository()
                    found.name = it.getString(it.getColumnIndex("name"))
                    found.setTotalUsage(it.getLong(it.getColumnIndex("usage")))
                    return found
                }
            }
        } catch (e: Exception) {
            log.e(TAG, "db query failure,  exc", e)
        }
        return null
    }
}
