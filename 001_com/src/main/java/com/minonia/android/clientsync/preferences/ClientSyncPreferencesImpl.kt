package com.minonia.android.clientsync.preferences

import android.content.Context
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences
import javax.inject.Inject

/**
 * Only nabUtil is kept as a property. Context is a plain constructor parameter and is not stored.
 */
class ClientSyncPreferencesImpl @Inject constructor(
    context: Context,
    val nabUtil: NabUtil
) : ClientSyncPreferences {

    /** The signed-in user's LCID, which authentication keeps as the DV user uid. */
    fun getLcid(): String = nabUtil.authenticationStorage.getDvUserUid() ?: ""
}
