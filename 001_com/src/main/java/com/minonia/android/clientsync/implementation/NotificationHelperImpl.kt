/*
 * Binds the client-sync NotificationHelper contract to the app's NotificationManager, which it
 * exposes as a property and adds no behavior to.
 */
package com.minonia.android.clientsync.implementation

import com.minonia.android.notification.NotificationManager
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper
import javax.inject.Inject

class NotificationHelperImpl @Inject constructor(
    val notificationManager: NotificationManager
) : NotificationHelper
