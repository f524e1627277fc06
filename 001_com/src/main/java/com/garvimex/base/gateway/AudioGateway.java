/*
 * Implements AudioConstants on top of Android's AudioManager. Three static maps, filled once when
 * the class loads, translate between the enums and the platform integer constants. Each method
 * looks up the platform value for its enum argument, makes one AudioManager call, and for the
 * ringer getter translates the result back.
 */
package com.garvimex.base.gateway;

import android.media.AudioManager;

import java.util.HashMap;

public final class AudioGateway implements AudioConstants {
    /**
     * The first two maps are inverses of each other, so a mode added to one must also be added to
     * the other.
     */
    public static final HashMap<RingerMode, Integer> ringerModeToValue;
    public static final HashMap<Integer, RingerMode> valueToRingerMode;
    public static final HashMap<StreamType, Integer> streamTypeToId;
    public AudioManager audioManager;

    static {
        ringerModeToValue = new HashMap<>(3);
        ringerModeToValue.put(RingerMode.NORMAL, AudioManager.RINGER_MODE_NORMAL);
        ringerModeToValue.put(RingerMode.VIBRATE, AudioManager.RINGER_MODE_VIBRATE);
        ringerModeToValue.put(RingerMode.SILENT, AudioManager.RINGER_MODE_SILENT);

        valueToRingerMode = new HashMap<>(3);
        valueToRingerMode.put(AudioManager.RINGER_MODE_NORMAL, RingerMode.NORMAL);
        valueToRingerMode.put(AudioManager.RINGER_MODE_VIBRATE, RingerMode.VIBRATE);
        valueToRingerMode.put(AudioManager.RINGER_MODE_SILENT, RingerMode.SILENT);

        streamTypeToId = new HashMap<>(7);
        streamTypeToId.put(StreamType.ALARM, AudioManager.STREAM_ALARM);
        streamTypeToId.put(StreamType.DTMF, AudioManager.STREAM_DTMF);
        streamTypeToId.put(StreamType.MUSIC, AudioManager.STREAM_MUSIC);
        streamTypeToId.put(StreamType.NOTIFICATION, AudioManager.STREAM_NOTIFICATION);
        streamTypeToId.put(StreamType.RING, AudioManager.STREAM_RING);
        streamTypeToId.put(StreamType.SYSTEM, AudioManager.STREAM_SYSTEM);
        streamTypeToId.put(StreamType.VOICE_CALL, AudioManager.STREAM_VOICE_CALL);
    }

    public AudioGateway(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void setRingerMode(RingerMode mode) {
        Integer value = ringerModeToValue.get(mode);
        // The mode must be one of the three mapped values; a null value cannot be unboxed into the
        // int argument.
        this.audioManager.setRingerMode(value);
    }

    public final RingerMode getRingerMode() {
        Integer storedValue = this.audioManager.getRingerMode();
        // Returns null if the platform reports a ringer value that is not among the three mapped
        // ones.
        return valueToRingerMode.get(storedValue);
    }

    public final void setStreamVolume(StreamType streamType, int volume) {
        Integer streamTypeId = streamTypeToId.get(streamType);
        // A flags argument of 0 passes no extra AudioManager flags.
        this.audioManager.setStreamVolume(streamTypeId, volume, 0);
    }

    public final int getStreamVolume(StreamType streamType) {
        Integer streamTypeId = streamTypeToId.get(streamType);

        int volume = this.audioManager.getStreamVolume(streamTypeId);
        return volume;
    }
}
