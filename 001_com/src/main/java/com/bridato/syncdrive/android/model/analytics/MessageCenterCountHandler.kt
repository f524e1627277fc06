package com.bridato.syncdrive.android.model.analytics

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.analytics.api.AnalyticsInboxCountListener
import com.minonia.android.analytics.api.AnalyticsInboxManager
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, the stored unread count is cleared once per component lifetime, not once per
 * use.
 */
@Singleton
class MessageCenterCountHandler
@Inject
constructor(private val analyticsInboxManager: AnalyticsInboxManager,
            private val preferencesEndPoint: PreferencesEndPoint,
            notificationManager: NotificationManager,
            private val log: Log
) : AnalyticsInboxCountListener {

    companion object {
        private const val KEY_UNREAD_COUNT: String = "message_center_unread_count"
    }

    // Any unread count persisted under this key earlier is discarded whenever this handler is
    // constructed.
    init {
        preferencesEndPoint.remove(KEY_UNREAD_COUNT)
    }

}
