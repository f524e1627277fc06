/*
 * Builds and shows the tray notification for a new tip, as a BaseNotification with DeviceTip as
 * its model. show posts only when both a client feature and a user preference allow it; after that
 * the base class calls configure. configure sets the header, the tip title, an expanded text
 * style, a tap and a dismiss intent, and a settings action. Tapping the notification and
 * dismissing it both carry extras for the tip's id and title. The action opens the schedule dialog
 * instead.
 */
package com.garnenex.tips.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.helper.OSTrayNotificationsHelper;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.notification.BaseNotification;
import com.garnenex.setting.AppConfig;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.notification.activity.TipScheduleNotificationDialogActivity;
import com.garnenex.tips.ui.fragment.TabbedTipsView;
import com.garvimex.android.R;

public class TipNotification extends BaseNotification<DeviceTip> {
    /**
     * Used both as the notification id and as the id passed when each PendingIntent is created.
     */
    private static final int notificationId = OSTrayNotificationsHelper.NotificationType.DEVICE_TIP.getId();
    private Context context;

    public TipNotification(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void configure(NotificationCompat.Builder builder, DeviceTip model) {
        String contentTitle = getHeaderText();
        String contentText = model.getTitle();
        // Tap and dismiss each get their own extras bundle built from the same tip.
        PendingIntent contentIntent = createActivityIntent(buildTipExtras(model));
        PendingIntent dismissIntent = createDismissIntent(buildTipExtras(model));

        builder.setSmallIcon(R.drawable.ic_tray);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        builder.setDeleteIntent(dismissIntent);

        NotificationCompat.BigTextStyle expandedStyle = new NotificationCompat.BigTextStyle();
        expandedStyle.setBigContentTitle(contentTitle);
        expandedStyle.bigText(contentText);
        builder.setStyle(expandedStyle);

        // The action button opens TipScheduleNotificationDialogActivity through a bundle that
        // holds only the activity class.
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_action_settings,
                context.getString(R.string.tips_schedule_configure), createActivityIntent(buildScheduleBundle()));

        builder.addAction(action);
    }

    @Override
    protected String getNotificationName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected int getId() {
        return notificationId;
    }

    @Override
    public void show(DeviceTip model) {
        // When disabled, nothing is posted and configure is never reached.
        if (isNotificationEnabled()) {
            super.show(model);
        }
    }

    /**
     * Create a bundle containing the information relevant to the tip so it can be viewed
     * when the notification is selected
     */
    private Bundle buildTipExtras(DeviceTip model) {
        Bundle bundle = new Bundle();
        // Opens the home activity on the tips tab, with the tip id under the tip_id key and its
        // title, so the tapped tip can be shown.
        bundle.putString("content_activity", AppConfig.getHomeActivityClass().getName());
        bundle.putString("showFragment", TabbedTipsView.class.getName());
        bundle.putLong(DeviceTip.DEVICE_TIP_ID, model.getTipId());
        bundle.putString("tipped_touched", "TRUE");
        bundle.putString("tip_title", model.getTitle());

        return bundle;

    }

    private Bundle buildScheduleBundle() {

        Bundle bundle = new Bundle();
        bundle.putString("content_activity", TipScheduleNotificationDialogActivity.class.getName());

        return bundle;
    }

    private PendingIntent createActivityIntent(Bundle bundle) {
        return OSTrayNotificationsHelper.createContentIntent(context, bundle, notificationId);
    }

    private PendingIntent createDismissIntent(Bundle bundle) {
        return OSTrayNotificationsHelper.createDismissIntent(context, bundle, notificationId);
    }

    private String getHeaderText() {
        return context.getString(R.string.new_tip_notification_header);
    }

    private boolean isNotificationEnabled() {

        CoreDatabaseHelper db = CoreDatabaseHelper.getInstance(context);

        // Both must be true: the "tray_notifications" client feature and the
        // "os_notification_settings" preference, which falls back to a resource default when
        // unset.
        boolean isEnabled = db.getClientFeatureDao().isEnabled("tray_notifications") &&
                new PreferenceHelper(context).getBoolean("os_notification_settings",
                        context.getResources().getBoolean(R.bool.os_tray_notifications_default)
                );
        return isEnabled;
    }

}
