package com.garvimex.android.notification

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainActivity
import com.garvimex.android.R
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RNLocalNotificationsModuleTest {
    private val app = RnTestSupport.app
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun eachDisplayedNotificationGetsItsChannelAndOpensTheAppWithItsOwnId() {
        val module = RnTestSupport.module<RNLocalNotificationsPackage, RNLocalNotificationsModule>()

        module.displayNotification(JavaOnlyMap.of(
            "channelId", "Backup", "title", "Backup", "message", "Your backup is done",
            "priority", 0, "uniqueId", 7))
        // A second one shown after it leaves the first one's tap as it was.
        module.displayNotification(JavaOnlyMap.of(
            "channelId", "Backup", "title", "Backup", "message", "Your restore is done",
            "priority", 0, "uniqueId", 8))

        assertNotNull(notificationManager.getNotificationChannel("Backup"))
        val posted = shadowOf(notificationManager).getNotification(7)
        assertEquals("Backup", posted.channelId)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals(7, opens.getIntExtra("notificationId", -1))
    }

    @Test
    fun aScheduledReminderFiresItsReceiverWhichShowsIt() {
        val module = RnTestSupport.module<RNLocalNotificationsPackage, RNLocalNotificationsModule>()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        var id: String? = null

        module.scheduleLocalNotification("60", "Backup", "reminders",
            JavaOnlyMap.of("type", "Backup_Reminder", "reminder_type", "MONTHLY"),
            JavaOnlyMap.of("title", "Back up now"), Callback { args -> id = args[0] as String })
        // A mistaken id, never scheduled, cancels nothing.
        module.cancelLocalNotification((id!!.toInt() + 1).toString())

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(id!!.toLong() * 1000, alarm.triggerAtTime / 1000 * 1000)
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shadowOf(notificationManager).allNotifications.single()
        assertEquals("Backup", shown.channelId)
        assertEquals(app.getString(R.string.notification_backup_title), shown.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun twoRemindersScheduledInTheSameSecondKeepTheirOwnAlarms() {
        val module = RnTestSupport.module<RNLocalNotificationsPackage, RNLocalNotificationsModule>()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val ids = mutableListOf<String>()

        for (type in listOf("WEEKLY", "MONTHLY")) {
            module.scheduleLocalNotification("60", "Backup", "reminders",
                JavaOnlyMap.of("type", "Backup_Reminder", "reminder_type", type),
                JavaOnlyMap.of("title", "Back up now"), Callback { args -> ids.add(args[0] as String) })
        }

        assertEquals(2, ids.distinct().size)
        assertEquals(2, alarms.scheduledAlarms.size)
        module.cancelLocalNotification(ids[0])
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun aNotificationSentNowIsShownThePermissionCheckAnswersAndTheSettingsOpen() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The React host hands its modules the activity in the foreground.
        val reactContext = ReactApplicationContext(app).apply { onHostResume(screen.get()) }
        val module = RnTestSupport.module<RNLocalNotificationsPackage, RNLocalNotificationsModule>(reactContext)

        module.sendLocalNotification("Backup done", "All your photos are safe", "Backup", JavaOnlyMap.of("type", "Backup"))
        val shown = shadowOf(notificationManager).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Backup done" }
        assertEquals("Backup", shown.channelId)
        assertEquals("All your photos are safe", shown.extras.getString(Notification.EXTRA_TEXT))

        // With the app's notifications turned off, the check answers false.
        shadowOf(notificationManager).setNotificationsEnabled(false)
        val answers = mutableListOf<Any?>()
        module.checkNotificationPermission { args -> answers.add(args[0]) }

        // Asked for the permission, the user allows it; the answer comes as the screen resumes.
        module.requestNotificationPermission { args -> answers.add(args[0]) }
        val request = shadowOf(screen.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        screen.pause().resume()
        assertEquals(listOf<Any?>(false, true), answers)

        shadowOf(app).clearNextStartedActivities()
        module.openSettings()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
