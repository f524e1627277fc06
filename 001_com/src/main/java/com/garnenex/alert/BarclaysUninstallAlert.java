/*
 * Raises one alert with a title and message from resources whenever a fixed package is installed
 * on the device. It sets no data payload and no instance id, and SingleDataAlert only keeps alerts
 * without an instance id.
 */
package com.garnenex.alert;

import android.content.Context;

import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.android.R;

public class BarclaysUninstallAlert extends SingleDataAlert {

    private AppInfoProvider installedApps;
    private long reNotifyDelayMillis;

    public BarclaysUninstallAlert(Context context, AppInfoProvider installedApps) {
        super(context);
        this.installedApps = installedApps;
        // The preference is in minutes; the default 10080 becomes 604800000 ms, so under the
        // default the alert re-notifies at most weekly.
        this.reNotifyDelayMillis = new PreferenceHelper(context)
                .parseLong("alert_preference_barclay_uninstall_min_re_notify_minutes", 10080L) * 60 * 1000L;
    }

    @Override
    public AlertData createAlert() {
        // Returning null when the package is absent makes buildAlerts return an empty list.
        return isBarclaysInstalled() ? buildAlertData() : null;
    }

    private boolean isBarclaysInstalled() {
        return installedApps.isInstalled("uk.co.lifestyleservicesgroup.barclays");
    }

    private AlertData buildAlertData() {
        AlertData alertData = new AlertData();
        alertData.setCode(getAlertCode());
        alertData.setTitle(getAlertTitle());
        alertData.setMessage(getAlertDescription());
        return alertData;
    }

    private String getAlertTitle() {
        return context.getResources().
                getString(R.string.barclay_alert_title);
    }
    private String getAlertDescription() {
        return context.getResources().
                getString(R.string.barclay_alert_desc);
    }

    @Override
    public AlertCode getAlertCode() {
        return PGAlertCodes.UNINSTALL_BARCLAYS_COVER;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        return reNotifyDelayMillis;
    }
}
