/*
 * Sets the voice-call stream volume from a level or a percentage set point. VolumeSettingCommand
 * turns percentages into levels between this class's minimum of 0 and the voice-call stream
 * maximum reported by AudioManager.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;
import android.media.AudioManager;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garnenex.common.util.Maybe;
import com.garvimex.android.R;

import org.json.JSONObject;

public class VoiceVolumeSettingCommand extends VolumeSettingCommand {
    public VoiceVolumeSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    protected int getMinLevel() {
        return 0;
    }

    @Override
    protected int getMaxLevel() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This is queried on every call, so the conversion follows the device: with a maximum of
        // 5, "40%" gives round(2.0) = 2.
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public void apply() throws Exception {
        Maybe<String> setPoint = getRawValue();
        Maybe<Integer> voiceSetPoint = parseSetPoint(setPoint);
        // When the set point is missing or not numeric, nothing is changed and the command fails
        // instead.
        if (!voiceSetPoint.hasValue()) {
            throw new Exception("Could not parse set point from command");
        }

        QuickSettingsHelper quickSettingsHelper = new QuickSettingsHelper(context);
        quickSettingsHelper.setVoiceVolume(voiceSetPoint.getValue());
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_voice_volume);
    }

    @Override
    public String formatValue(String value) {
        return value;
    }

}
