package com.garvimex.android.notification

import android.app.NotificationManager
import android.content.Context
import com.facebook.react.bridge.JavaOnlyMap
import com.garvimex.android.MainActivity
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RNLocalNotificationsModuleTest {
    private val app = RnTestSupport.app
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun aDisplayedNotificationGetsItsChannelAndOpensTheAppWithItsId() {
        val module = RnTestSupport.module<RNLocalNotificationsPackage, RNLocalNotificationsModule>()

        module.displayNotification(JavaOnlyMap.of(
            "channelId", "Backup", "title", "Backup", "message", "Your backup is done",
            "priority", 0, "uniqueId", 7))

        assertNotNull(notificationManager.getNotificationChannel("Backup"))
        val posted = shadowOf(notificationManager).getNotification(7)
        assertEquals("Backup", posted.channelId)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals(7, opens.getIntExtra("notificationId", -1))
    }
}
