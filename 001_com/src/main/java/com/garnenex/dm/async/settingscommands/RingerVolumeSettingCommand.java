/*
 * Sets the ringer stream volume from a set point that is either an absolute level or a percentage.
 * VolumeSettingCommand converts percentages using this class's minimum of 0 and the ring stream's
 * maximum.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;
import android.media.AudioManager;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garnenex.common.util.Maybe;
import com.garvimex.android.R;

import org.json.JSONObject;

public class RingerVolumeSettingCommand extends VolumeSettingCommand {
    public RingerVolumeSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    protected int getMinLevel() {
        return 0;
    }

    @Override
    protected int getMaxLevel() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This is read from AudioManager each time, so a percentage maps onto whatever ring range
        // the device reports: with a maximum of 7, "100%" yields level 7.
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
    }

    @Override
    public void apply() throws Exception {
        Maybe<String> setPoint = getRawValue();
        Maybe<Integer> ringerSetPoint = parseSetPoint(setPoint);
        // A missing or non-numeric set point fails the whole command.
        if (!ringerSetPoint.hasValue()) {
            throw new Exception("Could not parse set point from command");
        }

        QuickSettingsHelper quickSettingsHelper = new QuickSettingsHelper(context);
        quickSettingsHelper.setRingVolume(ringerSetPoint.getValue());
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_ringer_volume);
    }

    @Override
    public String formatValue(String value) {
        return value;
    }
}
