/*
 * Sets the music stream volume from a set point given either as a raw level or as a percentage.
 * VolumeSettingCommand converts percentages against this stream's range, which runs from 0 to its
 * maximum.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;
import android.media.AudioManager;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garnenex.common.util.Maybe;
import com.garvimex.android.R;

import org.json.JSONObject;

public class MusicVolumeSettingCommand extends VolumeSettingCommand {
    public MusicVolumeSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    protected int getMinLevel() {
        return 0;
    }

    @Override
    protected int getMaxLevel() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The maximum is asked of AudioManager on each call, so percentToLevel scales against the
        // device's current music stream range.
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void apply() throws Exception {
        Maybe<String> setString = getRawValue();
        Maybe<Integer> setPoint = parseSetPoint(setString);
        if (!setPoint.hasValue()) {
            // An absent or unparsable set point aborts the command. A parsed level is passed on as
            // is.
            throw new Exception("Could not parse set point");
        }

        QuickSettingsHelper quickSettingsHelper = new QuickSettingsHelper(context);
        quickSettingsHelper.setMusicVolume(setPoint.getValue());
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_music_volume);
    }

    @Override
    public String formatValue(String value) {
        return value;
    }

}
