/*
 * Singleton VaultDatabase stored in the family_share.db file; it takes the same injected
 * dependencies as its parent and passes them to the parent constructor unchanged.
 */
package com.minonia.mobilecomponents.android.clientsync.provider

import android.content.Context
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FamilyShareDatabase @Inject constructor(
    context: Context?,
    preferenceManager: PreferenceManager?,
    log: Log,
    onDataBaseUpgrade: VaultDatabase.OnDataBaseUpgrade?,
) : VaultDatabase(
    context,
    "family_share.db",
    preferenceManager,
    log,
    onDataBaseUpgrade,
) {
    companion object
}
