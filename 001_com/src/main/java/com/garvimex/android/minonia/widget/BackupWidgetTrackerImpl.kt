/*
 * Sends analytics events for backup widgets, labelling each event with a readable widget name.
 * Both methods build an Analytic with a fixed event and map the widget type constant to a WHICH
 * property. They track an event only for the two known widget types.
 */
package com.garvimex.android.minonia.widget

import com.garvimex.android.analytics.CompositeEventsTracker
import com.garvimex.android.analytics.model.Analytic

class BackupWidgetTrackerImpl(private val tracker: CompositeEventsTracker) {

    fun trackWidgetShown(widgetType: String) {
        Analytic.Builder().run {
            setEvent(Analytic.Event.BACKUP_WIDGET_ADDED)
            // For example, STORAGE_AND_TIMESTAMP_TYPE sends WHICH "Storage and Timestamp". An
            // unknown type matches no branch, so build and track are never called.
            when (widgetType) {
                AbstractBackupAppWidgetProvider.STORAGE_AND_TIMESTAMP_TYPE -> {
                    putProperty(Analytic.Property.WHICH, "Storage and Timestamp")
                    tracker.track(build())
                }
                AbstractBackupAppWidgetProvider.RECENT_THUMBNAIL_TYPE -> {
                    putProperty(Analytic.Property.WHICH, "Recent Thumbnails")
                    tracker.track(build())
                }
            }
        }
    }

    /**
     * This follows the same type-to-label mapping as trackWidgetShown, and again nothing is sent
     * for an unrecognised widget type.
     */
    fun trackWidgetTapped(widgetType: String) {
        Analytic.Builder().run {
            setEvent(Analytic.Event.BACKUP_WIDGET_REMOVED)
            when (widgetType) {
                AbstractBackupAppWidgetProvider.STORAGE_AND_TIMESTAMP_TYPE -> {
                    putProperty(Analytic.Property.WHICH, "Storage and Timestamp")
                    tracker.track(build())
                }
                AbstractBackupAppWidgetProvider.RECENT_THUMBNAIL_TYPE -> {
                    putProperty(Analytic.Property.WHICH, "Recent Thumbnails")
                    tracker.track(build())
                }
            }
        }
    }
}
