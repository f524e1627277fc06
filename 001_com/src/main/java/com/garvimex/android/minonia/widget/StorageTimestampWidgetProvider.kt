/*
 * App-widget provider that draws the storage-and-timestamp widget, one RemoteViews per widget id,
 * using the presenter's stored flags, usage numbers and backup records. The system's onUpdate and
 * the base class's updateWidgets hook both go through renderWidgets. renderWidgets calls
 * initPresenter before its loop and then reads storageTimeStampPresenter from the base class.
 * Checks run in a fixed order (signed in, feature enabled, setup done, a last backup recorded),
 * and the first that fails shows a placeholder message instead of the storage view. onEnabled and
 * onDisabled only send analytics events tagged with the widget type.
 */
package com.garvimex.android.minonia.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import com.garvimex.android.ResourceIds
import com.garvimex.android.analytics.AnalyticsHelper
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

class StorageTimestampWidgetProvider: AbstractBackupAppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        renderWidgets(context, appWidgetManager, appWidgetIds)
    }

    override fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        renderWidgets(context, appWidgetManager, appWidgetIds)
    }

    fun renderWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // initPresenter must run first. If storageTimeStampPresenter is still null afterwards,
        // each widget gets the bare layout with no text and no click handlers.
        initPresenter(context)
        for (widgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, ResourceIds.layout.storage_timestamp_widget_view)
            storageTimeStampPresenter?.let { storageTimeStampPresenter ->
                val pendingIntent = createPendingIntent(context, "STORAGE_AND_TIMESTAMP_TYPE")
                views.setOnClickPendingIntent(ResourceIds.id.storage_widget_root, pendingIntent)
                val storageUtils = storageTimeStampPresenter.storageUtil
                // toBoolean counts only the text true, in any letter case, as set; a missing value
                // reads as false, so the sign-in prompt shows.
                if (!storageUtils.getValue("app-login-complete").toBoolean()) {
                    //User not signed in
                    views.setViewVisibility(ResourceIds.id.widget_content, View.GONE)
                    views.setViewVisibility(ResourceIds.id.default_widget_content, View.VISIBLE)
                    views.setOnClickPendingIntent(ResourceIds.id.action_button, pendingIntent)
                    views.setTextViewText(ResourceIds.id.action_button, context.getString(ResourceIds.string.sign_in))
                    views.setTextViewText(ResourceIds.id.backup_widget_default_backup_state_text, context.getString(ResourceIds.string.sign_in_to_unlock_secure_backup))
                } else if (!storageTimeStampPresenter.preferenceHelper.isEnabled()) {
                    // Secure backup not available
                    views.setViewVisibility(ResourceIds.id.widget_content, View.GONE)
                    views.setViewVisibility(ResourceIds.id.default_widget_content, View.VISIBLE)
                    // This case hides the action button, so only the message text remains.
                    views.setViewVisibility(ResourceIds.id.action_button, View.GONE)
                    views.setTextViewText(ResourceIds.id.backup_widget_default_backup_state_text, context.getString(ResourceIds.string.secure_backup_is_not_available))
                } else if (!storageUtils.getValue("backup-setup-complete").toBoolean()) {
                    //User not setup backup
                    views.setViewVisibility(ResourceIds.id.widget_content, View.GONE)
                    views.setViewVisibility(ResourceIds.id.default_widget_content, View.VISIBLE)
                    views.setOnClickPendingIntent(ResourceIds.id.action_button, pendingIntent)
                    views.setTextViewText(ResourceIds.id.action_button, context.getString(ResourceIds.string.set_up))
                    views.setTextViewText(ResourceIds.id.backup_widget_default_backup_state_text, context.getString(ResourceIds.string.set_up_secure_backup_now_to_protect))
                } else if (storageTimeStampPresenter.describeLastBackup() != null) {
                    //User has taken backup
                    views.setViewVisibility(ResourceIds.id.default_widget_content, View.GONE)
                    views.setViewVisibility(ResourceIds.id.widget_content, View.VISIBLE)
                    // Used space keeps two decimals, while free space below is rounded to whole
                    // units; for example, 3,221,225,472 free bytes gives "3 GB".
                    views.setTextViewText(
                        ResourceIds.id.storage_progress_size_text_view,
                        StorageTimeStampWidgetPresenter.formatSize(2, storageTimeStampPresenter.usedSpace)
                    )
                    views.setTextViewText(
                        ResourceIds.id.space_available_text_view,
                        context.getString(
                            ResourceIds.string.space_available,
                            StorageTimeStampWidgetPresenter.formatSize(0, storageTimeStampPresenter.totalSpace - storageTimeStampPresenter.usedSpace).trim()
                        )
                    )
                    // describeLastBackup runs again here, reading and parsing the stored record a
                    // second time.
                    views.setTextViewText(
                        ResourceIds.id.last_backup_text_view,
                        storageTimeStampPresenter.describeLastBackup()
                    )

                    // The next-backup text comes from the backup-schedule JSON. !! throws if that
                    // value is missing, and an unknown type or weekday name throws
                    // IllegalArgumentException, which propagates out of renderWidgets.
                    views.setTextViewText(ResourceIds.id.next_backup_text_view,
                            storageUtils.getValue("backup-schedule")!!.let {
                        val pastEvent = Gson().fromJson(it, StorageTimeStampWidgetPresenter.NextEvent::class.java)
                        val now = LocalDateTime.now()
                        val applicationContext = storageTimeStampPresenter.context
                        val timeFormatter = storageTimeStampPresenter.timeFormatter
                        when (pastEvent.type) {
                            "Daily" -> {
                                val timeOfDay = LocalTime.of(pastEvent.time.hour, pastEvent.time.minutes)
                                // The year 2000 date only lets a LocalDateTime carry the time for
                                // timeFormatter, whose pattern uses time fields alone.
                                val localTime = LocalDateTime.of(2000, 1, 1, pastEvent.time.hour, pastEvent.time.minutes)
                                // A scheduled time equal to now is not before it, so it reads as
                                // tomorrow. Example: 08:30 seen at 07:00 shows today, while at
                                // 08:30 or later it shows tomorrow.
                                if (now.toLocalTime().isBefore(timeOfDay))
                                    applicationContext.getString(ResourceIds.string.today_at, localTime.format(timeFormatter))
                                else applicationContext.getString(ResourceIds.string.tomorrow_at, localTime.format(timeFormatter))
                            }
                            "Weekly", "Monthly" -> {
                                // A weekly schedule falls on the next stored weekday, today
                                // included; a monthly one is assumed to be today.
                                val localDate = if (pastEvent.type == "Weekly") now.toLocalDate().with(TemporalAdjusters.nextOrSame(
                                    DayOfWeek.valueOf(pastEvent.time.day.uppercase(Locale.ROOT)))) else now.toLocalDate()
                                val localTime = LocalTime.of(pastEvent.time.hour, pastEvent.time.minutes)
                                // nextOrSame keeps today's date when the weekday matches, so only
                                // the clock time decides whether this slot has passed.
                                val scheduledTime = LocalDateTime.of(localDate, localTime)
                                // A time already passed moves ahead one week or one month and
                                // shows as a full date. For example, 09:00 weekly on today's day
                                // seen at 10:00 shows today's date plus 7 days.
                                if (scheduledTime.isBefore(now)) {
                                    val followingOccurrence = when (pastEvent.type) {
                                        "Weekly" -> {
                                            scheduledTime.plusWeeks(1)
                                        }
                                        "Monthly" -> {
                                            scheduledTime.plusMonths(1)
                                        }
                                        else -> {
                                            throw IllegalArgumentException(applicationContext.getString(ResourceIds.string.invalid_occurrence))
                                        }
                                    }
                                    // The moved-ahead slot is formatted with the date resource the
                                    // presenter chose from the 24-hour setting, with no prefix
                                    // text.
                                    val dateFormatter = DateTimeFormatter.ofPattern(applicationContext.getString(
                                        storageTimeStampPresenter.dateFormatResId))
                                    followingOccurrence.format(dateFormatter)
                                } else {
                                    // A slot still ahead prints the stored day text as written,
                                    // not the computed date; Monthly schedules do this as well.
                                    applicationContext.getString(ResourceIds.string.on_day_at, pastEvent.time.day, scheduledTime.format(timeFormatter))
                                }
                            }
                            "Never" -> {
                                applicationContext.getString(ResourceIds.string.no_backup_has_been_scheduled)
                            }
                            else -> {
                                throw IllegalArgumentException(applicationContext.getString(ResourceIds.string.invalid_occurrence))
                            }
                        }
                    })
                    // Progress bar works in whole gigabytes
                    val totalGb = (storageTimeStampPresenter.totalSpace / 1_000_000_000.0).toInt()
                    // Gigabytes here are decimal, 10^9 bytes, and toInt truncates, so a total of
                    // 5.9e9 gives a maximum of 5. Usage below one gigabyte, zero included, is
                    // drawn as 1.
                    val usedGb = (storageTimeStampPresenter.usedSpace / 1_000_000_000.0).toInt()
                    views.setProgressBar(
                        ResourceIds.id.storage_progress_bar,
                        totalGb,
                        if (usedGb < 1) 1 else usedGb,
                        false
                    )
                } else {
                    //User has signed in, but no backup has been taken yet
                    views.setViewVisibility(ResourceIds.id.widget_content, View.GONE)
                    views.setViewVisibility(ResourceIds.id.default_widget_content, View.VISIBLE)
                    views.setViewVisibility(ResourceIds.id.action_button, View.GONE)
                    views.setTextViewText(ResourceIds.id.backup_widget_default_backup_state_text, context.getString(ResourceIds.string.no_backup_yet_text))
                }
            }
            // Runs for every id even when no presenter exists, so each widget receives a
            // RemoteViews.
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }

    /**
     * Called when the first instance of this provider is placed. It logs a shown event under the
     * widget type, using the application context.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.let {
            BackupWidgetTrackerImpl(AnalyticsHelper.createEventsTracker(it.applicationContext))
                .trackWidgetShown("STORAGE_AND_TIMESTAMP_TYPE")
        }
    }

    /**
     * Called when the last instance is removed. It reports through trackWidgetTapped with the same
     * type tag.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        context?.let {
            BackupWidgetTrackerImpl(AnalyticsHelper.createEventsTracker(it.applicationContext))
                .trackWidgetTapped("STORAGE_AND_TIMESTAMP_TYPE")
        }
    }
}
