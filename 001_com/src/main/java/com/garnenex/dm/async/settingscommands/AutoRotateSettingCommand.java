/*
 * Turns accelerometer-based screen rotation on or off according to the integer raw_value in the
 * command parameters.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoRotateSettingCommand extends AbstractSettingCommand {

	public AutoRotateSettingCommand(Context context, JSONObject params) {
		super(context, params);
	}

	@Override
	public void apply() throws Exception {
		try {
			// A missing raw_value and one that cannot be read as an integer both reach the caller
			// as a setting Exception.
			if (this.params.has("raw_value")) {
				int rawValue = this.params.getInt("raw_value");
				QuickSettingsHelper quickSettings = new QuickSettingsHelper(this.context);
				// Zero disables rotation, and every other value, such as 1 or -1, enables it.
				quickSettings.turnAccelerometerRotationOnOff(rawValue != 0);
			} else {
				throw new Exception("No raw value specified");
			}
		} catch (JSONException e) {
			throw new Exception(e);
		}
	}

	@Override
	public String getDescription() {
		return this.context.getString(R.string.change_setting_auto_rotate);
	}

	@Override
	public String formatValue(String rawValue) {
		return localizeValue(rawValue);
	}
}
