/*
 * Raises a backup reminder once the last backup is at least a preference-defined number of days
 * old, provided a backup outcome exists and auto backup is off. isReminderDue stores the day count
 * in a field that buildAlertData puts into the title, message and JSON data, so it must run first,
 * as createAlert does.
 */
package com.garnenex.backup.alert;

import android.content.Context;
import android.content.res.Resources;

import com.garnenex.alert.SingleDataAlert;
import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.backup.analytics.BackupStatus;
import com.garnenex.common.helper.PreferenceHelper;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.android.R;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalBackupCleaner extends SingleDataAlert {

    private final BackupStatus status;
    /**
     * Whole days since the last backup, written only by isReminderDue; it keeps its previous value
     * when no date is known.
     */
    private int days = 0;

    public LocalBackupCleaner(Context context, BackupStatus status) {
        super(context);

        this.status = status;
    }

    public LocalBackupCleaner(Context context) {
        this(context, BackupStatus.createStatus(context));
    }

    @Override
    protected AlertData createAlert() {
        return isReminderDue() ? buildAlertData() : null;
    }

    @Override
    public AlertCode getAlertCode() {
        return PGAlertCodes.BACKUP_REMINDER;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        long minutes = new PreferenceHelper(context).parseLong("alert_preference_backup_reminder_renotify_delay", 24 * 60);
        return minutes * 60 * 1000;
    }

    protected boolean isReminderDue() {
        boolean result = false;

        Date lastBackupDate = status.getLastBackupDate();

        // A missing date, or one at or before the epoch, skips the check, so the reminder is not
        // due.
        if (lastBackupDate != null && lastBackupDate.getTime() > 0) {
            long timeSinceLastBackup = System.currentTimeMillis() - lastBackupDate.getTime();
            // Integer division drops partial days and max clamps a future date to 0; for example,
            // 10.5 days elapsed gives 10, which meets the default threshold of 7.
            days = Math.max(0, (int) (timeSinceLastBackup / (24 * 60 * 60 * 1000)));

            int daysBackupThreshold = new PreferenceHelper(context).parseInt("alert_preference_backup_reminder_threshold_days", 7);
            result = status.getLastResult() != BackupStatus.Outcome.NONE && !status.isAutoBackupEnabled() &&
                    (days >= daysBackupThreshold);
        }

        return result;

    }

    protected AlertData buildAlertData() {
        Resources resources = context.getResources();

        AlertData alert = new AlertData();
        alert.setInstanceId(null);
        alert.setCode(getAlertCode());
        String daysString = String.valueOf(days);
        alert.setTitle(resources.getString(R.string.backup_reminder_alert_title).replace("{days}", daysString));
        alert.setMessage(resources.getString(R.string.backup_reminder_alert_message).replace("{days}", daysString));
        // A JSONException is ignored, and the alert is still returned without data.
        try {
            alert.setData(new JSONObject().put("days", days).toString());
        } catch (JSONException e) {
        }
        return alert;
    }

}
