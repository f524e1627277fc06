/*
 * Reports, as analytics user properties, how many favorited items of each content type the local
 * sync database holds. It runs when the initial_sync_finished preference turns true. A background
 * thread then runs one favorite query per content type and sends each count, and the listener
 * unregisters itself from GeneralPref. Unregistering only takes effect if the listener was
 * registered on that same file.
 */
package com.minonia.android.features.favorite

import android.content.Context
import android.content.SharedPreferences

import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.ValueMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class AnalyticsFavorite @Inject constructor(
        private val log: Log,
        private val context: Context,
        private val analyticsService: AnalyticsService,
        factory: ClientSyncManagerFactory) : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * One client sync manager is created at construction and reused by every count query on the
     * worker thread.
     */
    private val clientSyncManager: ClientSyncManager = factory.create("")

    /**
     * Runs the count queries off the calling thread, so the preference callback returns without
     * waiting on the database.
     */
    private inner class FetchMediaFavoritesTaskFromValutDb : Thread() {

        // Content type flags: pictures, videos, music, documents
        override fun run() {
            // Each flag is queried on its own, so four queries run and four properties are set in
            // this order; a failing query ends the run and skips the rest.
            reportFavoriteCount("Photos Favorited", countFavorites(32L))
            reportFavoriteCount("Videos Favorited", countFavorites(64L))
            reportFavoriteCount("Music Favorited", countFavorites(16L))
            reportFavoriteCount("Document Favorited", countFavorites(4L))
        }
    }

    private fun reportFavoriteCount(key: String, count: Int) {
        // The count is sent as a decimal string; for example, 12 becomes "12".
        analyticsService.setUserProperty(key, count.toString())
    }

    private fun countFavorites(type: Long): Int {
        // Matches items whose FAVORITE field equals the string "1", compared with EQ.
        val matcher = ValueMatcher()
        matcher.setComparison(
            Field.FAVORITE,
            1.toString(),
            Comparator.EQ
        )
        // The set holds only the given content type, and with no sorters and no limit the count
        // covers every matching item of that type.
        val itemsSource = clientSyncManager.queryFolderItems(
            hashSetOf(type),
            emptySet<Sorter>(),
            matcher,
            Matcher.defaultMatcher,
            Limit.NONE
        )
        // Any source that is not a ClientSyncFolderItemSource throws ClassCastException on the
        // worker thread.
        return (itemsSource as ClientSyncFolderItemSource).count
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // The literal comes first, so a null key simply compares unequal and other keys are
        // ignored.
        if ("initial_sync_finished" == key) {
            // A missing value reads as false, so nothing happens until the flag is true.
            val initialSync = preferences.getBoolean(key, false)
            if (initialSync) {
                // The try covers only creating and starting the thread, not the queries, which run
                // later on that thread.
                try {
                    log.debug(
                        "AnalyticsFavorite",
                        "setMediaFavoritesCountLocalyticsDashBoard is firstdatabase sync : $initialSync"
                    )
                    FetchMediaFavoritesTaskFromValutDb().start()
                } catch (e: Exception) {
                    log.error(
                        "AnalyticsFavorite",
                        "exception during setMediaFavoritesCountLocalyticsDashBoard : %s ",
                        e.message
                    )
                }
                // Unregistering happens even if starting the thread threw, so later changes do not
                // trigger another report.
                context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                    .unregisterOnSharedPreferenceChangeListener(this)
            }
        }
    }
}
