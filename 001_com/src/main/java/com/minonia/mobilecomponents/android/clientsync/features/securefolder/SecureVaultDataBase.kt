/*
 * Gives the app one shared, injected vault database kept in its own file, secure_vault.db.
 * Opening, schema and upgrade work all go to VaultDatabase, which gets the injected context,
 * preferences, log and upgrade hook.
 */
package com.minonia.mobilecomponents.android.clientsync.features.securefolder

import android.content.Context
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SecureVaultDataBase
@Inject
constructor(
    context: Context,
    preferenceManager: PreferenceManager,
    val log: Log,
    onDataBaseUpgrade: VaultDatabase.OnDataBaseUpgrade
) : VaultDatabase(context, "secure_vault.db", preferenceManager, log, onDataBaseUpgrade) {

    companion object {
        const val TAG = "SecureVaultDataBase"
    }
}
