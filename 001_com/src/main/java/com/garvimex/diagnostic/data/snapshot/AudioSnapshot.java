/*
 * Reads the ringer mode and seven stream volumes from the system audio service and records each
 * one as a named setting through the inherited putValue. The ringer flags are "1"/"0" strings.
 * Each volume is the stream's current level divided by its maximum, formatted to two decimals.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.media.AudioManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public final class AudioSnapshot extends ThrottledSnapshot {
    /**
     * Null when the audio service is unavailable; collect then records nothing.
     */
    public AudioManager audioManager;

    public AudioSnapshot(Context context, Date date) {
        super(context, date);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void collect() {
        if (audioManager != null) {

            // Locale.US fixes the decimal separator to a dot. The "#.00" pattern drops the leading
            // zero, so 5 of 15 becomes ".33", full volume "1.00" and muted ".00".
            final DecimalFormat volumeFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            volumeFormat.applyPattern("#.00");

            // Build message
            putValue("ringer_mode_silent", (audioManager.getRingerMode() ==
                    AudioManager.RINGER_MODE_SILENT) ? "1" : "0");
            putValue("ringer_mode_vibrate", (audioManager.getRingerMode() ==
                    AudioManager.RINGER_MODE_VIBRATE) ? "1" : "0");
            putValue("alarm_volume", volumeFormat.format(getVolumeFraction(AudioManager.STREAM_ALARM)));
            putValue("dtmf_volume", volumeFormat.format(getVolumeFraction(AudioManager.STREAM_DTMF)));
            putValue("in_call_volume", volumeFormat.format(getVolumeFraction(AudioManager.STREAM_VOICE_CALL)));
            putValue("music_volume", volumeFormat.format(getVolumeFraction(AudioManager.STREAM_MUSIC)));
            putValue("notification_volume", volumeFormat.format(getVolumeFraction(AudioManager.STREAM_NOTIFICATION)));
            putValue("ringer_volume", volumeFormat.format(getVolumeFraction(AudioManager.STREAM_RING)));
            putValue("system_volume", volumeFormat.format(getVolumeFraction(AudioManager.STREAM_SYSTEM)));
        }
    }

    /**
     * Both ints are cast to float before dividing, so 7 of 15 gives about 0.4667 rather than the
     * integer result 0.
     */
    public float getVolumeFraction(int stream) {
        return (float) audioManager.getStreamVolume(stream) / (float) audioManager.getStreamMaxVolume(stream);
    }
}
