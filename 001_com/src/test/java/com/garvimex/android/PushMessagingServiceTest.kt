package com.garvimex.android

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.garvimex.android.analytics.intercom.RNIntercomPackage
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    @Test
    fun anIntercomPushIsShownOnceTheJsSideHasInitialisedIntercomWithAKey() {
        val intercom = RnTestSupport.module<RNIntercomPackage, RNIntercomPackage.RNIntercomModule>()
        val initialized = RecordingPromise()
        intercom.initialize("android_sdk-0123456789abcdef0123456789abcdef01234567", "app1", initialized)
        intercom.loginUnidentifiedUser(RecordingPromise())
        shadowOf(Looper.getMainLooper()).idle()
        service.onNewToken("token-2")
        assertTrue(initialized.resolved)

        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").addData("receiver", "intercom_sdk")
            .addData("intercom_push_type", "notification").addData("conversation_id", "c1")
            .addData("body", "Your device is fixed").addData("author_name", "Ann").addData("app_name", "GarviMex").build())

        // Intercom builds the notification in the background and posts it on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = notifications().single()
        assertEquals("Ann from GarviMex", shown.extras.getCharSequence("android.title").toString())
        assertEquals("Your device is fixed", shown.extras.getCharSequence("android.text").toString())
    }
}
