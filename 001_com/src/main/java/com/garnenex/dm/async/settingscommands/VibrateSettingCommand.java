/*
 * Turns vibration on or off from the integer "raw_value" in the command parameters. Zero means off
 * and every other number means on.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VibrateSettingCommand extends AbstractSettingCommand {
    public VibrateSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public void apply() throws Exception {
        try {
            // The missing-key exception is not a JSONException, so it propagates as is. A getInt
            // failure on non-numeric input is wrapped by the catch.
            if (!params.has("raw_value")) {
                throw new Exception("No raw value specified");
            }

            int value = params.getInt("raw_value");

            QuickSettingsHelper quickSettingsHelper = new QuickSettingsHelper(context);
            quickSettingsHelper.turnVibrateOnOff(value != 0);
        } catch (JSONException e) {
            throw new Exception(e);
        }
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_vibrate);
    }

    @Override
    public String formatValue(String value) {
        return localizeValue(value);
    }
}
