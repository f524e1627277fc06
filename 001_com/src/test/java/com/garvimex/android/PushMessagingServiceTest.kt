package com.garvimex.android

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val service = Robolectric.setupService(PushMessagingService::class.java)

    private fun notifications() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aMixpanelPushIsShownAndOtherPushesAreDropped() {
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").addData("other", "x").build())
        assertEquals(0, notifications().size)

        service.onMessageReceived(RemoteMessage.Builder("sender@fcm")
            .addData("mp_message", "Your backup is done").addData("mp_title", "Backup").build())
        assertEquals(1, notifications().size)
    }

    @Test
    fun aNewTokenIsKept() {
        service.onNewToken("token-1")
        assertEquals("token-1", app.getSharedPreferences("com.garvimex.android.push_messaging", Context.MODE_PRIVATE)
            .getString("fcm_token", null))
    }
}
