/*
 * Raises a single alert when the app store lists a newer version than the installed one.
 * createAlert first calls isUpdateAvailable, which stores the installed version name and the store
 * version in fields that buildAlertData then reads, so the two must run in that order. The store
 * version comes from AppStoreVersionChecker, which returns its cached value, possibly empty, and
 * refreshes it in the background.
 */
package com.garnenex.alert;

import android.content.Context;

import com.garnenex.alert.data.model.AppStoreVersion;
import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An alert to be triggered when a new version of the app is available in the app store.
 */
public class AppUpdateAlert extends SingleDataAlert {
    private AppInfoProvider installedApps;
    private AppStoreVersionChecker checker;
    private long reNotifyDelayMillis;
    private String installedVersionName;
    private AppStoreVersion storeVersion;

    public AppUpdateAlert(Context context, AppInfoProvider installedApps, AppStoreVersionChecker checker) {
        super(context);
        this.installedApps = installedApps;
        this.checker = checker;
        // The preference is in minutes; the default 10080 gives 604800000 ms, seven days.
        this.reNotifyDelayMillis = new PreferenceHelper(context)
                .parseLong("alert_preference_app_update_min_re_notify_minutes", 10080L) * 60 * 1000L;
    }

    @Override
    protected AlertData createAlert() {
        return isUpdateAvailable() ? buildAlertData() : null;
    }

    private boolean isUpdateAvailable() {
        installedVersionName = getInstalledVersionName();
        storeVersion = checker.getAppStoreVersion();
        // A missing installed name or an unknown store version means no alert, so isNewerVersion
        // never gets null input.
        return installedVersionName != null && storeVersion.isAppStoreVersionAvailable() && isNewerVersion(installedVersionName, storeVersion.version);
    }

    /**
     * Compares dot-separated parts as integers from the left and stops at the first difference.
     * "1.2.3" against "1.3.0" finds 2 < 3 and returns true, while "1.10" against "1.9" stops at 10
     * > 9 and returns false. Parts that are equal up to the last installed part also give false.
     */
    private boolean isNewerVersion(String installedVersion, String appStoreVersion) {
        boolean isNewVersion = false;
        // The split limit is the installed part count, so the store string is cut into no more
        // parts than that and any leftover dots stay in its final piece.
        int limit = 1 + StringUtils.getOccurrences(installedVersion, '.');
        String [] installedSplit = installedVersion.split("\\.", limit);
        String [] storeVersionSplit = appStoreVersion.split("\\.", limit);

        for (int i = 0; i < installedSplit.length && i < storeVersionSplit.length; i++) {
            try {
                if (Integer.parseInt(installedSplit[i]) < Integer.parseInt(storeVersionSplit[i])) {
                    isNewVersion = true;
                    break;
                } else if(Integer.parseInt(installedSplit[i]) > Integer.parseInt(storeVersionSplit[i]) || i == installedSplit.length - 1) {
                    break;
                }
            } catch (NumberFormatException e) {
                // A non-numeric part is logged and treated as no update.
                ErrorReporter2.getInstance().logError("App update alert version comparison failed", e);
                break;
            }
        }
        return isNewVersion;
    }

    private AlertData buildAlertData() {
        AlertData alertData = new AlertData();
        alertData.setCode(getAlertCode());
        alertData.setTitle(context.getResources().getString(R.string.app_update_alert_title).replace("{app_name}", context.getResources().getString(R.string.app_name)));
        alertData.setMessage(context.getResources().getString(R.string.app_update_alert_message)
                .replace("{app_name}", context.getResources().getString(R.string.app_name))
                .replace("{app_store_name}", context.getResources().getString(R.string.app_store_name)));
        // If the JSON payload fails, the error is logged and the alert is still returned, just
        // without data.
        try {
            alertData.setData(new JSONObject()
                    .put("version", installedVersionName)
                    .put("app_store_version", storeVersion.version)
                    .toString());
        } catch (JSONException e) {
            ErrorReporter2.getInstance().logError("Failed to create app update alert data", e);
        }
        return alertData;
    }

    private String getInstalledVersionName() {
        return installedApps.getOwnVersion().getName();
    }

    @Override
    public AlertCode getAlertCode() {
        return PGAlertCodes.APP_UPDATE;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        return reNotifyDelayMillis;
    }
}
