/*
 * Builds an ongoing tray notification from a custom RemoteViews layout with a title, body, icon
 * and two buttons. configure fills the base class's builder: content view, ongoing flag, minimum
 * priority, accent color and three PendingIntents. Tapping the body opens the tabbed home activity
 * aimed at escalation. The call button opens FetchingPinActivity and the settings button opens the
 * persistent-notification settings, both with their parent activities stacked behind them. The
 * payload type is Void, so callers pass null.
 */
package com.garnenex.escalation.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.activity.PersistentNotificationSettingsActivity;
import com.garnenex.base.ui.activity.TabbedHomeActivity;
import com.garnenex.escalation.ui.activity.FetchingPinActivity;
import com.garnenex.notification.BaseNotification;
import com.garvimex.android.R;

public class PersistentPtsNotification extends BaseNotification<Void> {
    private final Context context;
    public PersistentPtsNotification(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected void configure(NotificationCompat.Builder builder, Void nothing) {
        // The layout's title, text and icon views are filled here, and the two buttons get click
        // intents at the end.
        RemoteViews pts_notification = new RemoteViews(context.getPackageName(), R.layout.pts_notification_layout);

        pts_notification.setTextViewText(R.id.pts_notification_title, context.getString(R.string.persistent_pts_notification_title));
        pts_notification.setTextViewText(R.id.pts_notification_text, context.getString(R.string.persistent_pts_notification_body));
        pts_notification.setImageViewResource(R.id.pts_notification_icon, R.drawable.ic_tray);

        builder.setSmallIcon(R.drawable.ic_tray);
        builder.setContent(pts_notification);
        // No auto-cancel plus ongoing keeps the notification in the tray after a tap and prevents
        // swiping it away.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setColor(ThemeHelper.accentColor(context));
        // Minimum priority keeps an always-present notification low in the shade.
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setContentIntent(createContentIntent());

        pts_notification.setOnClickPendingIntent(R.id.pts_notification_call_button, createCallIntent());
        pts_notification.setOnClickPendingIntent(R.id.pts_notification_settings_button, createSettingsIntent());
    }

    @Override
    protected String getNotificationName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected int getId() {
        return 13000;
    }

    private PendingIntent createContentIntent(){
        Intent launchActivity = new Intent(context, TabbedHomeActivity.class);
        launchActivity.putExtra("target", "escalation");
        launchActivity.putExtra("track_notification_pressed", "Notification tapped");
        Bundle bundle = new Bundle();
        bundle.putString("Which", "Persistent escalation notification");
        launchActivity.putExtra("notification_pressed_extras", bundle);
        // The request code is the current time in milliseconds truncated to int, so each build
        // normally gets its own PendingIntent instead of reusing an earlier one.
        // FLAG_UPDATE_CURRENT refreshes the extras if two codes collide.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), launchActivity, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    private PendingIntent createSettingsIntent(){
        Intent launchActivity = new Intent(context, PersistentNotificationSettingsActivity.class);
        launchActivity.putExtra("launched_from", "Persistent escalation notification");

        // TaskStackBuilder adds the parent activities declared for the target, so Back from the
        // settings screen leads to its parent rather than out of the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(PersistentNotificationSettingsActivity.class);

        stackBuilder.addNextIntent(launchActivity);
        return stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }
    private PendingIntent createCallIntent(){
        Intent callIntent = new Intent(context, FetchingPinActivity.class);

        TaskStackBuilder callStackBuilder = TaskStackBuilder.create(context);

        callStackBuilder.addParentStack(FetchingPinActivity.class);
        callStackBuilder.addNextIntent(callIntent);
        // Same time-based request code scheme, keeping this intent apart from the other two built
        // in the same configure call.
        return callStackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
