/*
 * Sets the alarm stream volume from a command's raw_value. The allowed range runs from 0 up to the
 * alarm stream maximum that AudioManager reports.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;
import android.media.AudioManager;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garnenex.common.util.Maybe;
import com.garvimex.android.R;

import org.json.JSONObject;

public class AlarmVolumeSettingCommand extends VolumeSettingCommand {
	public AlarmVolumeSettingCommand(Context context, JSONObject params) {
		super(context, params);
	}

	@Override
	protected int getMinLevel() {
		return 0;
	}

	@Override
	protected int getMaxLevel() {
        final AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		// The maximum is read from the device on each call, so the upper bound can differ between
		// devices.
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
	}

	@Override
	public void apply() throws Exception {
        Maybe<String> raw = getRawValue();
        Maybe<Integer> rawValue = parseSetPoint(raw);

        // When no value comes out of parsing, the command fails instead of changing anything.
        if (rawValue.hasValue()) {
            QuickSettingsHelper quickSettings = new QuickSettingsHelper(this.context);
            quickSettings.setAlarmVolume(rawValue.getValue());
        } else {
            throw new Exception("No value specified");
        }
	}

	@Override
	public String getDescription() {
		return this.context.getString(R.string.change_setting_alarm_volume);
	}

	@Override
	public String formatValue(String rawValue) {
		// Volume levels are numbers, so they are shown exactly as sent rather than as enable or
		// disable words.
		return rawValue;
	}
}
