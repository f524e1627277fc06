/*
 * Sets the screen timeout to the integer "raw_value" of the command, passed unchanged to
 * QuickSettingsHelper, and shows such values as whole seconds.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenTimeoutSettingCommand extends AbstractSettingCommand {
    public ScreenTimeoutSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public void apply() throws Exception {
        try {
            if (!params.has("raw_value")) {
                throw new Exception("No raw value specified");
            }

            int value = params.getInt("raw_value");

            QuickSettingsHelper quickSettingsHelper = new QuickSettingsHelper(context);
            // No conversion or range check happens here. Only formatValue treats the value as
            // milliseconds.
            quickSettingsHelper.setScreenTimeout(value);
        } catch (JSONException e) {
            throw new Exception(e);
        }
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_screen_timeout);
    }

    @Override
    public String formatValue(String value) {
        try {
            // Integer division truncates, so "30000" shows as 30 followed by the seconds label and
            // "1500" shows as 1. Text that is not an integer is returned unchanged.
            int millis = Integer.valueOf(value);
            value  = String.valueOf(millis / 1000) + " " + context.getString(com.garvimex.alerts.R.string.md_seconds);
        } catch (NumberFormatException ignored) {}

        return value;
    }
}
