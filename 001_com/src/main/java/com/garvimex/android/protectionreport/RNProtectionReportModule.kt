/*
 * Native module registered with React Native as "RNProtectionReport". It exposes the protection
 * report event names as constants and offers one JavaScript-callable method. That method first
 * creates a notification channel. It then enqueues a uniquely named periodic work request for
 * ProtectionReportReminderWorker.
 */
package com.garvimex.android.protectionreport

import android.app.NotificationManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.garvimex.android.ResourceIds
import com.garvimex.android.notification.channel.NotificationChannelGateway
import com.garvimex.android.notification.channel.NotificationChannelGatewayImpl
import java.util.HashMap
import java.util.concurrent.TimeUnit

class RNProtectionReportModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * Built from the application context. scheduleProtectionReportReminder casts it back to
     * ProtectionReportReminderGatewayImpl, so assigning any other implementation makes that cast
     * throw ClassCastException.
     */
    private val protectionReportReminderGateway: ProtectionReportReminderGateway =
        ProtectionReportReminderGatewayImpl(reactContext.applicationContext)

    /**
     * Each value equals its key, so JavaScript can read event names from the module. For example,
     * "ProtectionReportBackupEvent" is the name BackupProtectionReportEmitterImpl emits.
     */
    override fun getConstants(): Map<String, Any> {
        val constants: MutableMap<String, Any> = HashMap()
        constants["ProtectionReportAntivirusScanEvent"] = "ProtectionReportAntivirusScanEvent"
        constants["ProtectionReportWifiSecurityScanEvent"] = "ProtectionReportWifiSecurityScanEvent"
        constants["ProtectionReportWebSecurityScanEvent"] = "ProtectionReportWebSecurityScanEvent"
        constants["ProtectionReportCachedEvent"] = "ProtectionReportCachedEvent"
        constants["ProtectionReportBackupEvent"] = "ProtectionReportBackupEvent"
        return constants
    }

    override fun getName(): String {
        return "RNProtectionReport"
    }

    @ReactMethod
    fun scheduleProtectionReportReminder() {
        val reminderGateway = protectionReportReminderGateway as ProtectionReportReminderGatewayImpl
        val channelGateway: NotificationChannelGatewayImpl =
            NotificationChannelGateway.Factory.create(reminderGateway.context)
        val notificationManager: NotificationManager = channelGateway.notificationManager
        // The channel is created on every call, before any work is enqueued.
        NotificationChannelGatewayImpl.createChannel(
            channelGateway.context,
            notificationManager,
            "Protection Report",
            ResourceIds.string.notification_channel_protection_report,
        )
        // Periodic reminder whose first run is delayed by one full interval
        val timeUnit: TimeUnit = reminderGateway.intervalUnit
        // The repeat interval and the initial delay share the gateway's time unit. If that unit
        // were hours, the first run would come after 30 hours and later runs every 30 hours.
        val request = PeriodicWorkRequest.Builder(ProtectionReportReminderWorker::class.java, 30L, timeUnit)
            .addTag("notification_reminder_job_tag")
            .setInitialDelay(30L, timeUnit)
            .build()
        // When the gateway yields null, nothing is scheduled and no error is reported.
        val workManager: WorkManagerImpl? = reminderGateway.workManager
        // With KEEP, calling this again while work under this name exists leaves the existing
        // schedule in place instead of restarting its interval.
        workManager?.enqueueUniquePeriodicWork(
            "notification_reminder_job_tag",
            ExistingPeriodicWorkPolicy.KEEP,
            request,
        )
    }
}
