/*
 * Raises the initial-backup alert while no backup has a recorded outcome and auto backup is off,
 * using a BackupStatus from the caller or one created from the context. createAlert returns null
 * when these conditions don't hold.
 */
package com.garnenex.backup.alert;

import android.content.Context;

import com.garnenex.alert.SingleDataAlert;
import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.backup.analytics.BackupStatus;
import com.garnenex.common.helper.PreferenceHelper;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.android.R;

public class BackupScheduler extends SingleDataAlert {

    private final BackupStatus status;

    public BackupScheduler(Context context, BackupStatus status) {
        super(context);

        this.status = status;
    }

    public BackupScheduler(Context context) {
        this(context, BackupStatus.createStatus(context));
    }

    @Override
    protected AlertData createAlert() {
        return isInitialBackupDue() ? buildAlertData() : null;
    }

    @Override
    public AlertCode getAlertCode() {
        return PGAlertCodes.INITIAL_BACKUP;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        // The preference is in minutes and defaults to 24 * 60, so 1440 minutes becomes 1440 * 60
        // * 1000 = 86,400,000 ms.
        long minutes = new PreferenceHelper(context).parseLong("alert_preference_initial_backup_renotify_delay", 24 * 60);
        return minutes * 60 * 1000;
    }

    private boolean isInitialBackupDue() {
        // Both conditions must hold: a recorded outcome or enabled auto backup stops the alert.
        return status.getLastResult() == BackupStatus.Outcome.NONE && !status.isAutoBackupEnabled();
    }

    private AlertData buildAlertData() {
        AlertData alert = new AlertData();
        alert.setInstanceId(null);
        alert.setCode(getAlertCode());
        alert.setTitle(context.getResources().getString(R.string.initial_backup_alert_title));
        alert.setMessage(context.getResources().getString(R.string.initial_backup_alert_message));
        return alert;
    }
}
