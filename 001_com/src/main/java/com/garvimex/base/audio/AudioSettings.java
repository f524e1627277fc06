package com.garvimex.base.audio;

/**
 * Access to a phone's audio settings.
 */
public interface AudioSettings {
    /**
     * Sets a given stream type to a particular volume.
     * @param streamType Stream type to set.
     * @param volume Volume to set it to.
     */
    void setStreamVolume(StreamType streamType, int volume);

    /**
     * Gets the volume for a particular stream type.
     * @param streamType Stream type whose volume should be returned.
     * @return The volume for the stream type.
     */
    int getStreamVolume(StreamType streamType);

    /**
     * Gets the ringer mode.
     * @return Ringer mode.
     */
    RingerMode getRingerMode();

    /**
     * Sets the ringer mode.
     * @param mode Ringer mode to set.
     */
    void setRingerMode(RingerMode mode);

    /** Audio stream types. */
    enum StreamType {
        /**
         * Every constant here needs an entry in AndroidAudioSettings' stream map, or a lookup
         * returns null where an int is needed and throws.
         */
        ALARM, DTMF, MUSIC, NOTIFICATION, RING, SYSTEM, VOICE_CALL
    }

    /** Possible ringing modes. */
    enum RingerMode { NORMAL, VIBRATE, SILENT }
}
