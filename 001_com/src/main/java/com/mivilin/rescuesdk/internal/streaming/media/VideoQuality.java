/*
 * Immutable pairing of a numeric level with an optional resolution, with three presets: HIGH at
 * level 20, MEDIUM at 15 with 640x480, and LOW at 5 with 352x288. HIGH leaves the resolution null,
 * so callers of getResolution must handle null.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

public final class VideoQuality {
    private static final byte LEVEL_LOW    =  5;
    private static final byte LEVEL_MEDIUM = 15;
    private static final byte LEVEL_HIGH   = 20;

    public static final VideoQuality HIGH = new VideoQuality(LEVEL_HIGH,   null);
    public static final VideoQuality MEDIUM = new VideoQuality(LEVEL_MEDIUM, new ResolutionBase(640L, 480L));
    public static final VideoQuality LOW = new VideoQuality(LEVEL_LOW,    new ResolutionBase(352L, 288L));

    private Byte level;
    private ResolutionBase resolution;

    public VideoQuality(Byte level, ResolutionBase resolution) {
        this.level = level;
        this.resolution = resolution;
    }

    public Byte getLevel() {
        return level;
    }

    public ResolutionBase getResolution() {
        return resolution;
    }
}
