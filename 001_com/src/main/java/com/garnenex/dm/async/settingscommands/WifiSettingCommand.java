/*
 * Switches Wi-Fi on or off from the integer "raw_value" of the command parameters, any nonzero
 * number meaning on, and supplies the localized description and value text.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSettingCommand extends AbstractSettingCommand {
    public WifiSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public void apply() throws Exception {
        try {
            // This is thrown directly rather than wrapped, since it is not a JSONException. A
            // non-numeric value fails in getInt and is wrapped below.
            if (!params.has("raw_value")) {
                throw new Exception("No raw value in command");
            }

            int enabled = params.getInt("raw_value");

            QuickSettingsHelper quickSettingsHelper = new QuickSettingsHelper(context);
            quickSettingsHelper.turnWifiOnOff(enabled != 0);
        } catch (JSONException e) {
            throw new Exception(e);
        }
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_wifi);
    }

    @Override
    public String formatValue(String value) {
        return localizeValue(value);
    }

}
