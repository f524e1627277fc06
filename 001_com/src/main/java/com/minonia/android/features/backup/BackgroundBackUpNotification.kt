package com.minonia.android.features.backup

import android.content.res.Resources
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.mockable.java.lang.SystemUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What a backup started in the background needs to tell the user: BackUpLauncher reads the time the
 * sign-in notice was last shown from the preferences, the interval from the resources, and shows
 * the notice through the notifier.
 */
@Singleton
class BackgroundBackUpNotification @Inject constructor(
    val notifier: NotificationManager,
    val configManager: ApiConfigManager,
    val systemUtils: SystemUtils,
    val preferencesEndPoint: PreferencesEndPoint,
    val resources: Resources,
    val log: Log
) {
    companion object {
        const val TAG = "BackgroundBackUpNotification"
    }
}
