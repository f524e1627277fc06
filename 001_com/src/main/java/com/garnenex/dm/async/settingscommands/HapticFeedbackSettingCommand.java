/*
 * Turns haptic feedback on or off from the integer "raw_value" of the command parameters, treating
 * any nonzero number as on, and supplies a localized description and display value.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class HapticFeedbackSettingCommand extends AbstractSettingCommand {
    public HapticFeedbackSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public void apply() throws Exception {
        try {
            // The exception thrown here is not a JSONException, so it leaves apply directly
            // instead of being wrapped by the catch below.
            if (!params.has("raw_value")) {
                throw new Exception("No raw value specified");
            }

            int value = params.getInt("raw_value");

            QuickSettingsHelper quickSettingsHelper = new QuickSettingsHelper(context);
            // Only zero means off, so 2 or -1 turn it on just as 1 does.
            quickSettingsHelper.turnHapticFeedbackOnOff(value != 0);
        } catch (JSONException e) {
            throw new Exception(e);
        }
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_haptic_feedback);
    }

    @Override
    public String formatValue(String value) {
        return localizeValue(value);
    }
}
