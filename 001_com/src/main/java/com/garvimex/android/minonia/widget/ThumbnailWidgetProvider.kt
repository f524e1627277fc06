/*
 * Draws a home-screen widget that shows up to four stored thumbnail images, or a text prompt in
 * their place. Both updateWidgets and onUpdate go to renderThumbnails. That method reads a JSON
 * array from a preferences file once. Then, for each widget id, it builds fresh RemoteViews. It
 * picks one state from the presenter's login flag, its isEnabled check and its backup-setup flag:
 * sign-in, unavailable, set-up, or thumbnails (with an empty-list message). Thumbnails are
 * Base64-decoded and handed to Glide, which writes each one into an image view through an
 * AppWidgetTarget. onEnabled and onDisabled only send analytics events.
 */
package com.garvimex.android.minonia.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.AppWidgetTarget
import com.garvimex.android.R
import com.garvimex.android.ResourceIds
import com.garvimex.android.analytics.AnalyticsHelper
import com.garvimex.android.util.AsyncStorageUtil
import com.garvimex.util.PreferenceHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ThumbnailWidgetProvider : AbstractBackupAppWidgetProvider() {

    /**
     * Does the same rendering as onUpdate, so both entry points produce identical widget content.
     */
    override fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        renderThumbnails(context, appWidgetManager, appWidgetIds)
    }

    private fun renderThumbnails(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Runs before storageTimeStampPresenter is read inside the loop, and before any per-widget
        // work.
        initPresenter(context)
        val jsonString: String? = PreferenceHelper(context, "THUMBNAILS_WIDGETS_FILE").sharedPreferences
            .getString("thumbnails_widgets", null)
        // A missing key and malformed JSON both give null here. Later, in the set-up branch, a
        // null array leaves widget_content visible with no thumbnails loaded and no fallback text.
        val jsonArray: JSONArray? = jsonString?.let {
            try {
                JSONArray(it)
            } catch (e: JSONException) {
                null
            }
        }
        // Each widget id gets its own RemoteViews built from the layout, so state set for one id
        // never carries over to the next.
        appWidgetIds.forEach { appWidgetId: Int ->
            val remoteViews =
                RemoteViews(context.packageName, ResourceIds.layout.thumbnail_widget_container)
            // One intent serves the whole widget root and, in the sign-in and set-up states, the
            // action button too.
            val pendingIntent =
                createPendingIntent(
                    context = context,
                    widgetType = "RECENT_THUMBNAIL_TYPE"
                )
            remoteViews.setOnClickPendingIntent(
                ResourceIds.id.thumbnail_widget_container_root,
                pendingIntent
            )
            // With no presenter, only the root click intent is set and the layout is pushed as
            // inflated.
            storageTimeStampPresenter?.let { presenter ->
                val asyncStorageUtil: AsyncStorageUtil = presenter.storageUtil
                // parseBoolean is true only for "true" in any letter case, so a null or missing
                // login flag falls into this sign-in state.
                if (!java.lang.Boolean.parseBoolean(asyncStorageUtil.getValue("app-login-complete"))) {
                    remoteViews.setViewVisibility(ResourceIds.id.widget_content, View.GONE)
                    remoteViews.setViewVisibility(ResourceIds.id.default_widget_content, View.VISIBLE)
                    remoteViews.setOnClickPendingIntent(ResourceIds.id.action_button, pendingIntent)

                    remoteViews.setTextViewText(
                        ResourceIds.id.action_button,
                        context.getString(ResourceIds.string.sign_in)
                    )
                    remoteViews.setTextViewText(
                        ResourceIds.id.backup_widget_default_backup_state_text,
                        context.getString(ResourceIds.string.sign_in_to_unlock_secure_backup)
                    )

                } else if (!presenter.preferenceHelper.isEnabled()) {
                    // Reached when logged in but the presenter's isEnabled() is false. The action
                    // button is hidden here and gets no click intent.
                    remoteViews.setViewVisibility(ResourceIds.id.widget_content, View.GONE)
                    remoteViews.setViewVisibility(ResourceIds.id.default_widget_content, View.VISIBLE)
                    remoteViews.setViewVisibility(ResourceIds.id.action_button, View.GONE)
                    remoteViews.setTextViewText(
                        ResourceIds.id.backup_widget_default_backup_state_text,
                        context.getString(ResourceIds.string.secure_backup_is_not_available)
                    )

                } else if (java.lang.Boolean.parseBoolean(asyncStorageUtil.getValue("backup-setup-complete"))) {
                    // Logged in, enabled, and backup-setup-complete is "true". The thumbnail area
                    // is shown first and is switched back below if the array is empty.
                    remoteViews.setViewVisibility(ResourceIds.id.widget_content, View.VISIBLE)
                    remoteViews.setViewVisibility(ResourceIds.id.default_widget_content, View.GONE)
                    jsonArray?.let { array ->
                        try {
                            // An empty array replaces the thumbnails with the no-photos message
                            // and hides the action button.
                            if (array.length() < 1) {
                                remoteViews.setViewVisibility(ResourceIds.id.widget_content, View.GONE)
                                remoteViews.setViewVisibility(ResourceIds.id.default_widget_content, View.VISIBLE)
                                remoteViews.setViewVisibility(ResourceIds.id.action_button, View.GONE)
                                remoteViews.setTextViewText(
                                    ResourceIds.id.backup_widget_default_backup_state_text,
                                    context.getString(ResourceIds.string.no_photos_backed_up_yet)
                                )

                            } else {
                                val thumbnailImages = arrayOf(
                                    ResourceIds.id.imageview1,
                                    ResourceIds.id.imageview2,
                                    ResourceIds.id.imageview3,
                                    ResourceIds.id.imageview4
                                )

                                // With six entries, indexes 4 and 5 also target imageview4, so
                                // that view ends up with whichever of its loads finishes last.
                                for (i in 0 until array.length()) {
                                    // Thumbnails past the fourth all go to the last image view
                                    val awt: AppWidgetTarget = AppWidgetTarget(
                                        context.applicationContext,
                                        thumbnailImages.getOrElse(i) { ResourceIds.id.imageview4 },
                                        remoteViews,
                                        appWidgetId
                                    )
                                    // Each array element is itself JSON text, parsed into an
                                    // object whose thumbnail field is decoded with NO_WRAP.
                                    val decodedString: ByteArray = Base64.decode(
                                        JSONObject(array.getString(i)).getString("thumbnail"),
                                        Base64.NO_WRAP
                                    )
                                    // Glide loads the decoded Bitmap, rounds its corners by the
                                    // dimension resource, and delivers it to the AppWidgetTarget.
                                    // That target pushes its RemoteViews for this appWidgetId on
                                    // its own, apart from the updateAppWidget call below.
                                    Glide
                                        .with(context)
                                        .asBitmap()
                                        .load(
                                            BitmapFactory.decodeByteArray(
                                                decodedString,
                                                0,
                                                decodedString.size
                                            )
                                        )
                                        .apply(
                                            RequestOptions().diskCacheStrategy(
                                                DiskCacheStrategy.ALL
                                            )
                                        )
                                        .apply(RequestOptions().transforms(RoundedCorners(
                                            context.resources.getDimensionPixelSize(R.dimen.thumbnail_widget_corner_radius))))
                                        .into(awt)
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure, such as a bad element string, a missing thumbnail key
                            // or invalid Base64, stops the loop, so the remaining entries are not
                            // loaded.
                            e.printStackTrace()
                            // Passes every widget id, not only the current one, to the superclass
                            // onUpdate, and does so once per widget whose loop fails.
                            super.onUpdate(context, appWidgetManager, appWidgetIds)
                        }
                    }
                } else {
                    // Logged in and enabled, but backup setup is not marked complete. The action
                    // button reads set up and opens the same intent.
                    remoteViews.setViewVisibility(ResourceIds.id.widget_content, View.GONE)
                    remoteViews.setViewVisibility(ResourceIds.id.default_widget_content, View.VISIBLE)
                    remoteViews.setOnClickPendingIntent(ResourceIds.id.action_button, pendingIntent)
                    remoteViews.setTextViewText(
                        ResourceIds.id.action_button,
                        context.getString(ResourceIds.string.set_up)
                    )
                    remoteViews.setTextViewText(
                        ResourceIds.id.backup_widget_default_backup_state_text,
                        context.getString(ResourceIds.string.set_up_secure_backup_now_to_protect)
                    )
                }
            }
            // Runs for every id in every state, including when the presenter is null or the
            // thumbnail loop threw.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    /**
     * Runs when the first instance of this provider is added. A null context skips the event.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.let {
            BackupWidgetTrackerImpl(
                tracker = AnalyticsHelper.createEventsTracker(
                    it.applicationContext
                )
            ).trackWidgetShown(widgetType = "RECENT_THUMBNAIL_TYPE")
        }
    }

    /**
     * Runs when the last instance is removed. With a non-null context it sends trackWidgetTapped
     * for this widget type.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        context?.let {
            BackupWidgetTrackerImpl(
                tracker = AnalyticsHelper.createEventsTracker(
                    it.applicationContext
                )
            ).trackWidgetTapped(widgetType = "RECENT_THUMBNAIL_TYPE")
        }
    }

    /**
     * Does not call super.onUpdate; the superclass version runs only from the catch in
     * renderThumbnails.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        renderThumbnails(context, appWidgetManager, appWidgetIds)
    }
}
