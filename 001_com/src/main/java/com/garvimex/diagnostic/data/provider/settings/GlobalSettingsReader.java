/*
 * Reads five device settings from the Settings.Global table, annotated for API 17, while the other
 * keys still come from the SettingsReader tables. Each lookup returns the stored string, null when
 * the key is absent, or "unknown" after an exception that is reported to BugTracker.
 */
package com.garvimex.diagnostic.data.provider.settings;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.provider.Settings;

import com.garnenex.common.util.BugTracker;

public class GlobalSettingsReader extends SettingsReader {

    public GlobalSettingsReader(ContentResolver resolver) {
        super(resolver);
    }

    @Override
    public final String getDataRoaming() {
        return readGlobalSetting("data_roaming");
    }

    @Override
    public String getInstallNonMarketApps() {
        return readGlobalSetting("install_non_market_apps");
    }

    @Override
    public final String getAdbEnabled() {
        return readGlobalSetting("adb_enabled");
    }

    @Override
    public final String getAirplaneMode() {
        return readGlobalSetting("airplane_mode_on");
    }

    @Override
    public final String getStayAwakeWhilePlugged() {
        return readGlobalSetting("stay_on_while_plugged_in");
    }

    @TargetApi(17)
    private String readGlobalSetting(String key) {
        // The "unknown" default survives only when getString throws; a successful call overwrites
        // it, even with null.
        String setting = "unknown";
        try {
            setting = Settings.Global.getString(this.resolver, key);
        } catch (Exception even) {
            BugTracker.report("Error getting Settings.Global", even);
        }
        return setting;
    }
}
