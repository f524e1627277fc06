/*
 * Defines a single, app-wide vault database kept in the file named by DAT_BASE_NAME. It passes the
 * context, preferences, logging and upgrade callback unchanged to VaultDatabase, which receives
 * this fixed file name instead of one chosen by the caller.
 */
package com.minonia.android.features.privatefolder

import android.content.Context
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrivateVaultDatabase @Inject constructor(
    context: Context,
    preferenceManager: PreferenceManager,
    log: Log,
    onDataBaseUpgrade: VaultDatabase.OnDataBaseUpgrade
) : VaultDatabase(
    context,
    DAT_BASE_NAME,
    preferenceManager,
    log,
    onDataBaseUpgrade
) {
    companion object {
        private const val DAT_BASE_NAME = "private_vault.db"
    }
}
