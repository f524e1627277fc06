/*
 * Supplies the text a home-screen storage widget shows: the last backup time in words, plus byte
 * counts in readable units. On construction it registers itself as a usage observer and copies
 * used and total storage from the SDK's usage manager. After that, onUsageChanged overwrites both
 * fields. describeLastBackup reads a JSON record from async storage, and formatSize is a static
 * helper that needs no instance.
 */
package com.garvimex.android.minonia.widget

import android.content.Context
import android.text.format.DateFormat
import androidx.annotation.Keep
import com.google.gson.Gson
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl
import com.garvimex.android.ResourceIds
import com.garvimex.android.minonia.helper.SNCRPreferenceHelper
import com.garvimex.android.util.AsyncStorageUtil
import com.minonia.android.cloud.sdk.CloudSdk
import com.minonia.android.model.observers.UsageObserver
import com.minonia.android.model.usage.Usage
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.ln
import kotlin.math.pow

class StorageTimeStampWidgetPresenter(val context: Context, cloudSdk: CloudSdk) : UsageObserver {
    init {
        cloudSdk.registerUsageObserver(this)
    }

    val storageUtil = AsyncStorageUtil(context)
    /**
     * The time pattern and the date resource are both chosen once, at construction, from the
     * device's 24-hour setting, so a later change to that setting is seen only by a new presenter.
     */
    val timeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a")
    val dateFormatResId: Int =
        if (DateFormat.is24HourFormat(context)) ResourceIds.string.date_format_24 else ResourceIds.string.date_format

    /**
     * The usage the SDK holds when the widget renders; the override below keeps them current (its
     * observers hear only later, on the main dispatcher). formatSize turns 0 into "0 Bytes".
     */
    private val usage = (cloudSdk.usageManager as UsageManagerImpl).usage
    var totalSpace: Long = usage.totalAllowedStorage
    var usedSpace: Long = usage.usedStorage
    val preferenceHelper = SNCRPreferenceHelper(context)

    /**
     * totalSpace takes the totalStorage argument, while usedSpace is read from the usage object's
     * usedStorage.
     */
    override fun onUsageChanged(usage: Usage, usedStorage: Long, totalStorage: Long) {
        totalSpace = totalStorage
        usedSpace = usage.usedStorage
    }

    /**
     * Returns null when no last_backup_time value is stored; otherwise dateTime must parse as ISO
     * text with an offset, or parse throws. The instant is moved into the device's zone before
     * calendar days are compared, so one backup can count as today in one zone and yesterday in
     * another.
     */
    fun describeLastBackup(): String? {
        return storageUtil.getValue("last_backup_time")?.let {
            val pastEvent = Gson().fromJson(it, PastEvent::class.java)
            val timestamp = ZonedDateTime.parse(pastEvent.dateTime)
                .withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
            val now = LocalDateTime.now()
            // When the backup is not partial, trim removes any edge whitespace the empty argument
            // leaves in the formatted text.
            val partial = if (pastEvent.isPartialBackup) context.getString(ResourceIds.string.partial_backup) else ""
            when {
                // Days are compared by calendar date, not elapsed hours; any date before
                // yesterday, or any future date, takes the full date format.
                timestamp.toLocalDate().isEqual(now.toLocalDate()) ->
                    context.getString(ResourceIds.string.backup_done_today, timestamp.format(timeFormatter), partial).trim()
                timestamp.toLocalDate().isEqual(now.minusDays(1).toLocalDate()) ->
                    context.getString(ResourceIds.string.backup_done_yesterday, timestamp.format(timeFormatter), partial).trim()
                else -> {
                    val dateFormatter = DateTimeFormatter.ofPattern(context.getString(dateFormatResId))
                    context.getString(ResourceIds.string.backup_done_date, timestamp.format(dateFormatter), partial).trim()
                }
            }
        }
    }

    companion object {
        /**
         * Picks a 1024-based unit from the logarithm and prints the value with the default
         * locale's decimal separator. Example: 1536 bytes with 2 places gives ln(1536)/ln(1024) ≈
         * 1.06, so i = 1, 1536/1024 = 1.5, and the result is "1.50 KB". A negative count makes ln
         * return NaN, which toInt turns into 0, so it prints in Bytes. Long.MAX_VALUE only reaches
         * i = 6, EB.
         */
        fun formatSize(decimalPlaces: Int, bytes: Long): String {
            // Negative place counts are clamped to 0 so the format pattern stays valid.
            val dp = if (decimalPlaces < 0) 0 else decimalPlaces

            if (bytes == 0L) {
                return "0 Bytes"
            }

            val k = 1024.0
            val dm = dp
            val sizes = listOf("Bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")

            val i = (ln(bytes.toDouble()) / ln(k)).toInt()
            val number = bytes / k.pow(i)

            return "%.${dm}f".format(number) + " " + sizes[i]
        }
    }

    @Keep
    data class TimeDetail(
        val hour: Int,
        val date: Int,
        val minutes: Int,
        val day: String
    )

    @Keep
    data class PastEvent(
        val dateTime: String,
        val isPartialBackup: Boolean
    )

    @Keep
    data class NextEvent(
        val type: String,
        val time: TimeDetail
    )
}
