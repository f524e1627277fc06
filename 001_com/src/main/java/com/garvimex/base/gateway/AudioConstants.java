/*
 * Defines a platform-neutral audio interface, with enums for stream types and ringer modes and
 * get/set methods for ringer mode and per-stream volume.
 */
package com.garvimex.base.gateway;

public interface AudioConstants {

    public static enum StreamType {
        ALARM,
        DTMF,
        MUSIC,
        NOTIFICATION,
        RING,
        SYSTEM,
        VOICE_CALL,
    }

    public static enum RingerMode {
        NORMAL, VIBRATE, SILENT
    }

    void setRingerMode(RingerMode mode);

    RingerMode getRingerMode();

    /**
     * The volume is passed through unchanged; its valid range depends on the stream.
     */
    void setStreamVolume(StreamType streamType, int volume);

    int getStreamVolume(StreamType streamType);
}
