/*
 * Reads static Wi-Fi IP settings from keys in the Settings.System table through the context's
 * ContentResolver. Each getter looks up its key on every call, so nothing is cached. Every string
 * getter returns "" when the key is absent or the lookup throws, and failures are logged and
 * reported to BugTracker.
 */
package com.garvimex.diagnostic.data.provider.wifi;

import android.content.Context;
import android.provider.Settings;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;

public class SettingsWifiConfigReader implements IpConfiguration {
    private static final LogHelper LOG = new LogHelper(SettingsWifiConfigReader.class.getSimpleName());

    private Context context;

    public SettingsWifiConfigReader(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isStaticIp() {
        // Only the exact value "1" counts as static. An absent key reads as "" and gives false.
        return "1".equals(this.readSetting("wifi_use_static_ip"));
    }

    @Override
    public final String getGateway() {
        return this.readSetting("wifi_static_gateway");
    }

    @Override
    public final String getNetmask() {
        return this.readSetting("wifi_static_netmask");
    }

    @Override
    public final String getDns1() {
        return this.readSetting("wifi_static_dns1");
    }

    @Override
    public final String getDns2() {
        return this.readSetting("wifi_static_dns2");
    }

    private String readSetting(String key) {
        String value;
        try {
            value = Settings.System.getString(this.context.getContentResolver(), key);
        } catch (Exception e) {
            LOG.warn("Failed to read setting " + key, e);
            BugTracker.report("key: " + key, e);
            value = null;
        }

        // A null from an absent key or a caught exception becomes "", so callers never receive
        // null.
        return value == null ? "" : value;
    }
}
