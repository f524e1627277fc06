/*
 * Base widget provider that refreshes its widgets when a broadcast carries the widget marker
 * extra. It can also create a presenter for the storage and timestamp view from the cloud SDK.
 * Subclasses implement updateWidgets, and the companion builds the PendingIntent that opens
 * MainActivity with deep-link extras naming the widget type.
 */
package com.garvimex.android.minonia.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.garvimex.android.MainActivity
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.gateway.SdkProvider

abstract class AbstractBackupAppWidgetProvider : AppWidgetProvider() {

    /**
     * This stays null until initPresenter is called.
     */
    var storageTimeStampPresenter: StorageTimeStampWidgetPresenter? = null

    /**
     * The context's application must be MainApplication, because it is passed to SdkProvider to
     * obtain the cloud SDK.
     */
    fun initPresenter(context: Context) {
        val cloudSdk = SdkProvider.getInstance(context.applicationContext as MainApplication)

        storageTimeStampPresenter = StorageTimeStampWidgetPresenter(context, cloudSdk)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only intents that carry WIDGET_KEY trigger updateWidgets. Such intents must also carry
        // EXTRA_APPWIDGET_IDS, and the context must not be null.
        if (intent != null && intent.hasExtra(WIDGET_KEY)) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            updateWidgets(context!!, appWidgetManager!!, ids!!)
        }
        // super still runs for every broadcast, so the standard AppWidgetProvider callbacks keep
        // being dispatched after the custom update.
        super.onReceive(context, intent)
    }

    abstract fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray)

    companion object {

        internal const val WIDGET_KEY = "sncr_widget"
        // This is the base value; the widget type's hash is added to it per type.
        internal const val PENDING_INTENT_REQUEST_CODE = 46

        internal const val WIDGET_DEEPLINK_KEY = "WIDGET_DEEPLINK_KEY"
        internal const val WIDGET_TYPE_KEY = "widgetType"

        internal const val RECENT_THUMBNAIL_TYPE = "RECENT_THUMBNAIL_TYPE"
        internal const val STORAGE_AND_TIMESTAMP_TYPE = "STORAGE_AND_TIMESTAMP_TYPE"

        // MainActivity receives WIDGET_DEEPLINK_KEY set to true and the widget type under
        // WIDGET_TYPE_KEY, so it can tell which widget opened it.
        fun createPendingIntent(context: Context, widgetType: String): PendingIntent {
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra(WIDGET_DEEPLINK_KEY, true)
                putExtra(WIDGET_TYPE_KEY, widgetType)
            }

            // The request code is derived from the widget type, so each widget type keeps its own
            // PendingIntent, and FLAG_UPDATE_CURRENT only refreshes the extras of that type.
            // FLAG_IMMUTABLE keeps receivers from altering the intent.
            return PendingIntent.getActivity(
                    context,
                    PENDING_INTENT_REQUEST_CODE + widgetType.hashCode(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
