/*
 * Asks each widget provider to redraw by sending it an explicit ACTION_APPWIDGET_UPDATE broadcast.
 * Each method looks up all widget ids currently placed for its provider class. It puts them in
 * EXTRA_APPWIDGET_IDS, adds a true sncr_widget extra, and broadcasts. If no widgets are placed,
 * the id array is empty and the broadcast is still sent. updateStorageWidget accepts any Context,
 * while updateThumbnailWidget requires a ReactApplicationContext.
 */
package com.garvimex.android.minonia.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.facebook.react.bridge.ReactApplicationContext

object WidgetUpdater {

    fun updateStorageWidget(context: Context) {
        val widgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds: IntArray = widgetManager.getAppWidgetIds(
            ComponentName(
                context,
                StorageTimestampWidgetProvider::class.java
            )
        )
        val updateIntent = Intent(context, StorageTimestampWidgetProvider::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        updateIntent.putExtra("sncr_widget", true)

        context.sendBroadcast(updateIntent)
    }

    fun updateThumbnailWidget(context: ReactApplicationContext) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds: IntArray = widgetManager.getAppWidgetIds(
            ComponentName(
                context,
                ThumbnailWidgetProvider::class.java
            )
        )
        val updateIntent = Intent(context, ThumbnailWidgetProvider::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        updateIntent.putExtra("sncr_widget", true)

        context.sendBroadcast(updateIntent)
    }
}
