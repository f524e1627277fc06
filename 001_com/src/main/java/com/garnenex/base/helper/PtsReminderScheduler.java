/*
 * Decides when a reminder notification may be shown, based on a window from 9:00 to 21:00 New York
 * time. enableReminder and disableReminder set and clear a PTS_REMINDER entry in the key-value
 * store. shouldRemind requires both that entry and the window. remindLater posts the tray
 * notification and then clears the entry, so one enable leads to at most one reminder.
 * shouldRemindNow and shouldRemindAt ignore the stored entry. Instead they require the
 * "premium_tech_support" feature flag and that the one-time overlay has already been shown.
 */
package com.garnenex.base.helper;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.setting.AppConfig;
import com.garvimex.android.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.TimeZone;

public class PtsReminderScheduler {
    private final FeatureToggles featureFlags;
    private FileKeyValueDao dataStore;
    private PtsOverlayState overlayState;
    private Context context;

    public PtsReminderScheduler(Context context,
                                FileKeyValueDao dataStore,
                                FeatureToggles featureFlags,
                                PtsOverlayState overlayState) {
        this.context = context;
        this.dataStore = dataStore;
        this.featureFlags = featureFlags;
        this.overlayState = overlayState;
    }

    /**
     * The store and the feature repository both come from the CoreDatabaseHelper instance for this
     * context.
     */
    public PtsReminderScheduler(Context context) {
        this(context,
                CoreDatabaseHelper.getInstance(context).getKeyValueDao(),
                CoreDatabaseHelper.getInstance(context).getClientFeatureRepository(),
                new PtsOverlayState(context));
    }

    public boolean isWithinReminderWindow(final Calendar current) {
        String timeZoneId = "America/New_York";
        // The zone id is checked first because TimeZone.getTimeZone falls back to GMT for an
        // unknown id, which would shift the window without notice.
        boolean nyTimeZoneExists = new HashSet<>(Arrays.asList(TimeZone.getAvailableIDs())).contains(timeZoneId);
        if (nyTimeZoneExists) {
            Calendar nyTime = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            // Only the instant is copied, so the caller's calendar zone does not matter. Example
            // in winter (UTC-5): 14:30 UTC is 9:30 in New York, which is inside the window. 02:00
            // UTC is 21:00 on the previous day, which is outside because the upper bound is
            // exclusive.
            nyTime.setTimeInMillis(current.getTimeInMillis());
            return nyTime.get(Calendar.HOUR_OF_DAY) >= 9 &&
                    nyTime.get(Calendar.HOUR_OF_DAY) < 21;
        }
        // When the zone is missing, every time counts as inside the window.
        return true;
    }

    public long reminderDeadlineMillis(final Calendar current) {
        String timeZoneId = "America/New_York";
        boolean nyTimeZoneExists = new HashSet<>(Arrays.asList(TimeZone.getAvailableIDs())).contains(timeZoneId);
        if (nyTimeZoneExists) {
            Calendar deadline = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            deadline.setTimeInMillis(current.getTimeInMillis());
            // The New York date is kept and the time is set to 21:00:00. The millisecond field is
            // not touched by this set call, so it is carried over from current. Called after
            // 21:00, this gives a deadline earlier that same day.
            deadline.set(deadline.get(Calendar.YEAR),
                    deadline.get(Calendar.MONTH),
                    deadline.get(Calendar.DATE),
                    21, 0, 0);
            return deadline.getTimeInMillis();
        }
        // Without the New York time zone there is no deadline.
        return Long.MAX_VALUE;
    }

    public void enableReminder() {
        // shouldRemind reads this entry back with getBoolean, defaulting to false.
        dataStore.putString("PTS_REMINDER", "true");
    }

    public void disableReminder() {
        // After removal, shouldRemind's lookup falls back to false.
        dataStore.remove("PTS_REMINDER");
    }

    public boolean shouldRemind(final Calendar current) {
        final boolean isWithinReminderWindow = isWithinReminderWindow(current);
        // The window is checked first, so outside it the store is not read.
        return isWithinReminderWindow && dataStore.getBoolean("PTS_REMINDER", false);
    }

    public void remindLater() {
        Bundle b = new Bundle();
        // The extras carry the tap-tracking event name, the home activity class name and the
        // target "escalation".
        b.putString("track_notification_pressed",
                Analytic.Event.REMIND_ME_LATER_NOTIFICATION_TAPPED.name);
        b.putString("content_activity", AppConfig.getHomeActivityClass().getName());
        b.putString("target", "escalation");
        String title = context.getString(R.string.pts_reminder_title);
        String content = context.getString(R.string.pts_reminder_content);
        OSTrayNotificationsHelper.NotificationType notifyType = OSTrayNotificationsHelper.NotificationType.USE_PREMIUM_TECH_SUPPORT;
        OSTrayNotificationsHelper.getInstance(context)
                .showBigTextNotificationForType(title, content, b, notifyType, true);
        // Clearing the entry after posting keeps shouldRemind false until enableReminder is called
        // again.
        disableReminder();
    }

    /**
     * Whether the reminder should be triggered now.
     * @return true to show the reminder now, false otherwise
     */
    public boolean shouldRemindNow() {
        return shouldRemindAt(Calendar.getInstance());
    }

    /**
     * Test whether the reminder should be triggered at some arbitrary point in time.
     * @param current - the point in time to test, usually just {@link Calendar#getInstance()}
     * @return true to show the reminder at {@code current}, false otherwise
     */
    @VisibleForTesting
    public boolean shouldRemindAt(Calendar current) {
        // Unlike shouldRemind, this method does not consult the PTS_REMINDER entry.
        final boolean isWithinReminderWindow = isWithinReminderWindow(current);
        return isWithinReminderWindow
                && featureFlags.isEnabled("premium_tech_support")
                && overlayState.isOverlayDisplayed();
    }
}
