/*
 * Adapts the platform AudioManager to the AudioSettings interface. It translates the interface's
 * enum values into the AudioManager's integer constants through fixed static lookup tables. Each
 * call converts its argument with one table and passes it to the manager stored at construction.
 * Reading the ringer mode converts the result back with a reverse table. The tables are filled
 * once in static initializers and shared by all instances.
 */
package com.garvimex.base.audio;

import static android.media.AudioManager.RINGER_MODE_NORMAL;
import static android.media.AudioManager.RINGER_MODE_SILENT;
import static android.media.AudioManager.RINGER_MODE_VIBRATE;
import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_DTMF;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_NOTIFICATION;
import static android.media.AudioManager.STREAM_RING;
import static android.media.AudioManager.STREAM_SYSTEM;
import static android.media.AudioManager.STREAM_VOICE_CALL;

import android.media.AudioManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Exposes an Android audio manager through the AudioSettings interface.
 */
public final class AndroidAudioSettings implements AudioSettings {
    /**
     * Maps each RingerMode to the matching AudioManager ringer constant, sized for its three
     * entries.
     */
    private static final Map<RingerMode, Integer> ringerModeToAudio = new HashMap<>(3);
    static {
        ringerModeToAudio.put(RingerMode.NORMAL, RINGER_MODE_NORMAL);
        ringerModeToAudio.put(RingerMode.VIBRATE, RINGER_MODE_VIBRATE);
        ringerModeToAudio.put(RingerMode.SILENT, RINGER_MODE_SILENT);
    }

    /**
     * Inverse of the ringer table above, used when reading the mode back; a mode added to one
     * table but not the other would read back as null.
     */
    private static final Map<Integer, RingerMode> audioToRingerMode = new HashMap<>(3);
    static {
        audioToRingerMode.put(RINGER_MODE_NORMAL, RingerMode.NORMAL);
        audioToRingerMode.put(RINGER_MODE_VIBRATE, RingerMode.VIBRATE);
        audioToRingerMode.put(RINGER_MODE_SILENT, RingerMode.SILENT);
    }

    /**
     * Holds all seven StreamType values, so each enum constant resolves to a platform stream
     * index.
     */
    private static final Map<StreamType, Integer> streamTypeToAudio = new HashMap<>(7);
    static {
        streamTypeToAudio.put(StreamType.ALARM, STREAM_ALARM);
        streamTypeToAudio.put(StreamType.DTMF, STREAM_DTMF);
        streamTypeToAudio.put(StreamType.MUSIC, STREAM_MUSIC);
        streamTypeToAudio.put(StreamType.NOTIFICATION, STREAM_NOTIFICATION);
        streamTypeToAudio.put(StreamType.RING, STREAM_RING);
        streamTypeToAudio.put(StreamType.SYSTEM, STREAM_SYSTEM);
        streamTypeToAudio.put(StreamType.VOICE_CALL, STREAM_VOICE_CALL);
    }

    private AudioManager audioManager;

    /**
     * Create settings for the provided Android audio manager.
     * @param audioManager Android audio manager.
     */
    public AndroidAudioSettings(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void setRingerMode(RingerMode mode) {
        audioManager.setRingerMode(ringerModeToAudio.get(mode));
    }

    @Override
    public RingerMode getRingerMode() {
        // A ringer value the manager reports that is absent from the reverse table comes back as
        // null rather than a RingerMode.
        return audioToRingerMode.get(audioManager.getRingerMode());
    }

    @Override
    public void setStreamVolume(StreamType streamType, int volume) {
        // The flags argument of 0 requests none of the AudioManager flags, so no volume panel is
        // shown and no sound is played.
        audioManager.setStreamVolume(streamTypeToAudio.get(streamType), volume, 0);
    }

    @Override
    public int getStreamVolume(StreamType streamType) {
        return audioManager.getStreamVolume(streamTypeToAudio.get(streamType));
    }
}
