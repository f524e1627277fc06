/*
 * Builds the ordered list of time ranges offered for a messages restore, based on feature flags
 * and optional per-period message statistics. The init block takes one of three paths. With stats
 * present and the flags allowing it, the SMS, MMS and RCS stats are sorted by range type through
 * mapStatsByRangeType, and each range is built through createRestoreTimeRange with its counts.
 * With the no-counters flag on, the ranges are built without counts, and a date decides which
 * longer ranges appear. Otherwise the list stays empty, and scanStatus records which outcome
 * happened.
 */
package com.minonia.android.features.restore

import com.google.auto.factory.AutoFactory
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.features.restore.model.MediaRestoreScanState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats
import com.minonia.mobilecomponents.android.messageminder.model.Stat
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier
import java.util.Calendar
import javax.inject.Provider

/**
 * AutoFactory generates ModelContentRestoreScanResultsFactory, which implements
 * ContentRestoreScanResultsFactory; allowSubclasses lets that generated class be extended.
 */
@AutoFactory(allowSubclasses = true, implementing = [ContentRestoreScanResultsFactory::class], className = "ModelContentRestoreScanResultsFactory")
class ContentRestoreScanResults(val log: Log, val rcsFeatureVerifier: RcsFeatureVerifier,
        val featureManagerProvider: Provider<FeatureManager>, val messagesCounts: MessagesCounts,
        messagesStats: MessagesStats?, val mediaRestoreScanState: MediaRestoreScanState) {

    /**
     * Filled only in init, from shortest to longest: month, three months, then six months, year
     * and two years where they qualify, and finally all, which is always last.
     */
    val restoreTimeRanges: ArrayList<RestoreTimeRange> = ArrayList()
    /**
     * Set to 1 when init built a range list and to -1 when neither flag path applied.
     */
    var scanStatus = -1
    /** Index in restoreTimeRanges of the range chosen for the messages restore; -1 for none. */
    var selectedTimeRangeIndex = -1

    /**
     * The order of the add calls fixes each range's index, which selectedTimeRangeIndex refers to.
     */
    init {
        val monthRangeType = RestoreTimeRangeType.MONTH
        val threeMonthRangeType = RestoreTimeRangeType.THREE_MONTHS
        val twoYearRangeType = RestoreTimeRangeType.TWO_YEARS
        val yearRangeType = RestoreTimeRangeType.YEAR
        val sixMonthRangeType = RestoreTimeRangeType.SIX_MONTHS
        val allRangeType = RestoreTimeRangeType.ALL

        // This path needs non-null stats, restoreNoMMCounters off and restoreTimeRange on; if any
        // of these fails, control falls through to the else-if.
        if (messagesStats != null && featureManagerProvider.get().let {
                    it.isEnabled("restoreNoMMCounters").not() && it.isEnabled("restoreTimeRange") }) {
            // filterIsInstance keeps only Stat elements, so nulls and other types in the stats
            // lists are skipped.
            val smsStatsByRange = mapStatsByRangeType(messagesStats.sms.filterIsInstance<Stat>())
            val mmsStatsByRange = mapStatsByRangeType(messagesStats.mms.filterIsInstance<Stat>())
            val rcsStatsByRange = mapStatsByRangeType(messagesStats.rcs.filterIsInstance<Stat>())
            // Each map lookup is null when no stat had that period, so a range can receive null
            // for any of its three message types.
            val allRestore = createRestoreTimeRange(allRangeType, smsStatsByRange[allRangeType], mmsStatsByRange[allRangeType], rcsStatsByRange[allRangeType])
            val sixMonthRestoreRange = createRestoreTimeRange(sixMonthRangeType, smsStatsByRange[sixMonthRangeType], mmsStatsByRange[sixMonthRangeType], rcsStatsByRange[sixMonthRangeType])
            val yearRestoreRange = createRestoreTimeRange(yearRangeType, smsStatsByRange[yearRangeType], mmsStatsByRange[yearRangeType], rcsStatsByRange[yearRangeType])
            val twoYearRestoreRange = createRestoreTimeRange(twoYearRangeType, smsStatsByRange[twoYearRangeType], mmsStatsByRange[twoYearRangeType], rcsStatsByRange[twoYearRangeType])
            val threeMonthRestoreRange = createRestoreTimeRange(threeMonthRangeType, smsStatsByRange[threeMonthRangeType], mmsStatsByRange[threeMonthRangeType], rcsStatsByRange[threeMonthRangeType])
            val monthRestoreRange = createRestoreTimeRange(monthRangeType, smsStatsByRange[monthRangeType], mmsStatsByRange[monthRangeType], rcsStatsByRange[monthRangeType])

            // Month and three months are always offered on this path, whatever their counts.
            restoreTimeRanges.add(monthRestoreRange)
            restoreTimeRanges.add(threeMonthRestoreRange)

            threeMonthRestoreRange.messageCount
            allRestore.messageCount
            // Longer ranges are only offered when they hold fewer messages than "all"
            if (sixMonthRestoreRange.messageCount != allRestore.messageCount) {
                restoreTimeRanges.add(sixMonthRestoreRange)
            }
            // Each longer range is checked on its own against all. With all at 500, a year count
            // of 500 leaves the year range out as a duplicate, while 420 adds it.
            if (yearRestoreRange.messageCount != allRestore.messageCount) {
                restoreTimeRanges.add(yearRestoreRange)
            }
            if (twoYearRestoreRange.messageCount != allRestore.messageCount) {
                restoreTimeRanges.add(twoYearRestoreRange)
            }

            // All is always added last, so it is the final index.
            restoreTimeRanges.add(allRestore)
            scanStatus = 1

        } else if (featureManagerProvider.get().isEnabled("restoreNoMMCounters")) {

            // This path runs whenever restoreNoMMCounters is on, with or without stats, and every
            // range is built with null counts.
            val allRestore = createRestoreTimeRange(allRangeType, null, null, null)
            // Both dates come from messagesStats.date, so both are null when stats are absent.
            val lastRestoreDate = messagesStats?.date
            val oldestDate = messagesStats?.date
            if (oldestDate == null) {
                // With no date, the all range keeps a null start.
                allRestore.fromDate = null
            } else {
                // The "all" range starts one millisecond before the oldest message
                val calendarOldestRestore = Calendar.getInstance()
                calendarOldestRestore.time = oldestDate
                // For example, 10:00:00.000 becomes 09:59:59.999.
                calendarOldestRestore.add(Calendar.MILLISECOND, -1)
                allRestore.fromDate = calendarOldestRestore.time
            }

            val threeMonthRestoreRange = createRestoreTimeRange(threeMonthRangeType, null, null, null)
            val sixMonthRestoreRange = createRestoreTimeRange(sixMonthRangeType, null, null, null)
            val yearRestoreRange = createRestoreTimeRange(yearRangeType, null, null, null)
            val twoYearRestoreRange = createRestoreTimeRange(twoYearRangeType, null, null, null)
            val monthRestoreRange = createRestoreTimeRange(monthRangeType, null, null, null)

            restoreTimeRanges.add(monthRestoreRange)
            restoreTimeRanges.add(threeMonthRestoreRange)

            // A longer range is added only when the date lies before the start of the next shorter
            // range. A date eight months back falls before both the three-month and six-month
            // starts but after the year start, so six months and year are added and two years is
            // not. A null date or startDate adds none of them.
            if (lastRestoreDate != null && threeMonthRestoreRange.startDate?.let { lastRestoreDate < it } == true) {
                restoreTimeRanges.add(sixMonthRestoreRange)
            }
            if (lastRestoreDate != null && sixMonthRestoreRange.startDate?.let { lastRestoreDate < it } == true) {
                restoreTimeRanges.add(yearRestoreRange)
            }
            if (lastRestoreDate != null && yearRestoreRange.startDate?.let { lastRestoreDate < it } == true) {
                restoreTimeRanges.add(twoYearRestoreRange)
            }

            // All is still added and scanStatus is still 1 even without a date, so the list always
            // holds at least month, three months and all.
            restoreTimeRanges.add(allRestore)
            scanStatus = 1

        } else {
            // restoreTimeRanges stays empty.
            scanStatus = -1
        }
    }

    /**
     * Files each Stat under the range type whose days value equals its period, with period 0
     * meaning ALL. Unmatched periods are dropped. When two stats share a period, the later one
     * wins.
     */
    fun mapStatsByRangeType(typeStats: List<Stat>) :
                HashMap<RestoreTimeRangeType, MessageTypeStats> {
        val statsListByRangeType = HashMap<RestoreTimeRangeType, MessageTypeStats>()

        // Stat.period is compared with these days values, so a period only matches when it uses
        // the same unit.
        val monthValue = RestoreTimeRange.days(RestoreTimeRangeType.MONTH)
        val threeMonthValue = RestoreTimeRange.days(RestoreTimeRangeType.THREE_MONTHS)
        val sixMonthsValue = RestoreTimeRange.days(RestoreTimeRangeType.SIX_MONTHS)
        val yearValue = RestoreTimeRange.days(RestoreTimeRangeType.YEAR)
        val twoYearsValue = RestoreTimeRange.days(RestoreTimeRangeType.TWO_YEARS)

        for (stat in typeStats) {
            val dateRange = stat.period
            val count = stat.count
            val bytes = stat.bytes
            (log as LogImpl).d(TAG, "MessageStats period: %d, count: %d, bytes: %d", dateRange, count, bytes)
            // Only the count goes into the range; bytes is used only in the log line.
            val messageTypeStats = MessageTypeStats(count)

            // Branches are tested in order and the first match wins, so a period equal to two days
            // values is filed under the earlier type.
            when {
                dateRange == 0 -> {
                    statsListByRangeType[RestoreTimeRangeType.ALL] = messageTypeStats
                }
                dateRange == monthValue -> {
                    statsListByRangeType[RestoreTimeRangeType.MONTH] = messageTypeStats
                }
                dateRange == threeMonthValue -> {
                    statsListByRangeType[RestoreTimeRangeType.THREE_MONTHS] = messageTypeStats
                }
                dateRange == sixMonthsValue -> {
                    statsListByRangeType[RestoreTimeRangeType.SIX_MONTHS] = messageTypeStats
                }
                dateRange == yearValue -> {
                    statsListByRangeType[RestoreTimeRangeType.YEAR] = messageTypeStats
                }
                dateRange == twoYearsValue -> {
                    statsListByRangeType[RestoreTimeRangeType.TWO_YEARS] = messageTypeStats
                }
            }
        }

        // Empty input yields an empty map, and every lookup on it returns null.
        return statsListByRangeType
    }

    /**
     * As called from init, stats carries the SMS entry. The RCS flag is read again on each call,
     * so every range built in init checks it separately.
     */
    fun createRestoreTimeRange(type: RestoreTimeRangeType, stats: MessageTypeStats?, mmsStats: MessageTypeStats?,
                                       rcsStats: MessageTypeStats?) : RestoreTimeRange {
        return RestoreTimeRange(type, stats, mmsStats, rcsStats, rcsFeatureVerifier.isRcsFeatureEnabled())
    }

    companion object {
        const val TAG = "ContentRestoreScanResults"
    }
}
