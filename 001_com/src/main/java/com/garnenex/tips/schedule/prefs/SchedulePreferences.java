/*
 * Wraps the tip schedule preferences: the on/off switch, the schedule length in days stored as a
 * string, and the last-update time.
 */
package com.garnenex.tips.schedule.prefs;

import android.content.res.Resources;

import com.garnenex.base.util.Clock;
import com.garnenex.common.helper.PreferenceHelper;
import com.garvimex.android.R;

public class SchedulePreferences {
    private PreferenceHelper preferences;

    /**
     * Seeds last_updated to one day ago, but only when it is unset (0). With the default 3-day
     * schedule, the first tip is then due two days after this first run.
     */
    public SchedulePreferences(PreferenceHelper preferences, Clock clock) {
        this.preferences = preferences;
        // one day ago
        initLastUpdated(clock.now() - 86400000L);
    }

    /**
     * True only when the key exists and is false; a missing key counts as enabled.
     */
    public boolean isNotificationDisabled() {
        return preferences.hasKey("tips.notification") &&
                !preferences.getBoolean("tips.notification", true);
    }

    public int getScheduleDays() {
        // Parses the stored string, default "3"; a value that isn't numeric makes Integer.valueOf
        // throw NumberFormatException. When notifications are off the result is 0, which
        // TipDueChecker treats as never.
        int value = Integer.valueOf(preferences.getString("tips.notification.schedule", "3"));
        return isNotificationDisabled() ? 0 : value;
    }


    public long getLastUpdated() {
        return preferences.getLong("tips.notification.last_updated", 0L);
    }

    public void setLastUpdated(long lastUpdated) {
        preferences.setLong("tips.notification.last_updated", lastUpdated);
    }

    /**
     * Removing the switch makes isNotificationDisabled false again; the day count stays.
     */
    public void clearSchedule() {
        if (preferences.hasKey("tips.notification")) {
            preferences.removePreference("tips.notification");
        }
    }

    public String getScheduleSummary(Resources resources) {
        // Reads the raw day setting, so the summary does not reflect the tips.notification switch.
        int scheduleSetting = Integer.valueOf(preferences.getString("tips.notification.schedule", "3")).intValue();
        return getSummaryForDays(resources, scheduleSetting);
    }

    public String getSummaryForDays(Resources resources, int days) {
        String summary;
        switch (days) {
            case 3:
                summary = resources.getString(R.string.tips_schedule_three_days_summary);
                break;
            case 1:
                summary = resources.getString(R.string.tips_schedule_one_day_summary);
                break;
            case 7:
                summary = resources.getString(R.string.tips_schedule_seven_days_summary);
                break;
            case 0:
                summary = resources.getString(R.string.tips_schedule_never_summary);
                break;
            // Values other than 1, 3, 7 and 0 fall back to the three-day summary.
            default:
                summary = resources.getString(R.string.tips_schedule_three_days_summary);
        }
        return summary;
    }

    private void initLastUpdated(long val) {
        // An existing timestamp is never overwritten, so constructing this again keeps the real
        // last update.
        if (getLastUpdated() == 0L) {
            setLastUpdated(val);
        }
    }
}
