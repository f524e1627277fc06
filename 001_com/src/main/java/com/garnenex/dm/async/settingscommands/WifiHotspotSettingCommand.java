/*
 * Enables or disables the Wi-Fi access point through the shared WifiApManager instance, using the
 * integer "raw_value" of the command, where any nonzero number means enabled.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;

import com.garnenex.dm.d.WifiApManager;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiHotspotSettingCommand extends AbstractSettingCommand {
    public WifiHotspotSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public void apply() throws Exception {
        try {
            // The missing-key exception escapes the JSONException catch unchanged. A non-numeric
            // value is wrapped after getInt fails.
            if (!params.has("raw_value")) {
                throw new Exception("No raw value specified");
            }

            int value = params.getInt("raw_value");
            WifiApManager.getInstance(context).setApEnabled(value != 0);
        } catch (JSONException e) {
            throw new Exception(e);
        }
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_wifi_ap);
    }

    @Override
    public String formatValue(String value) {
        return localizeValue(value);
    }
}
