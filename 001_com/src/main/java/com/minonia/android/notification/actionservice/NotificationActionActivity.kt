/*
 * Handles notification action intents in a transparent activity. onCreate finishes at once, and
 * onNewIntent reads the action id, optionally cancels the matching notification, and hands the
 * intent to the action service registered for the id's upper 16 bits. The work runs on the default
 * dispatcher under one shared lock, and the activity finishes afterwards.
 */
package com.minonia.android.notification.actionservice

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.notification.NotificationManager
import com.garvimex.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationActionActivity : AppCompatActivity() {

    @Inject
    lateinit var coroutineContextProvider: CoroutineContextProvider

    @Inject
    lateinit var notificationActionServices: NotificationActionServices

    @Inject
    lateinit var notificationManager: NotificationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_transparent_activity)
        val applicationContext =
            applicationContext
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        // Missing extras or a missing key give 0, and any id that is not positive just finishes
        // the activity.
        val notificationTypeId = extras?.getInt("extra_notification_notify_action_id", 0) ?: 0
        if (notificationTypeId > 0) {
            CoroutineScope(coroutineContextProvider.defaultDispatcher).launch {
                // The companion lock serializes action handling across all instances and
                // coroutines.
                synchronized(lock) {
                    val cancel = intent.getBooleanExtra("extra_post_action_notification_cancel", false)
                    if (cancel) {
                        notificationManager.cancelNotification(notificationTypeId)
                    }
                    val notificationActionService =
                        notificationActionServices.get(notificationTypeId shr 16)
                    // Throws NullPointerException if the action service stored for that service id
                    // is null or absent, since registerService accepts a null action service.
                    notificationActionService!!.processIntent(applicationContext, intent, cancel)
                    finish()
                }
            }
        } else {
            finish()
        }
    }
    companion object {
        val lock: Any = Any()
    }
}
