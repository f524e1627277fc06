package com.minonia.mobilecomponents.android.clientsync.features.privatefolder

import android.content.Context
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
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
}
