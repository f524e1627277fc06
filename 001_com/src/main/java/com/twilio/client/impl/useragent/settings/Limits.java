/*
 * Holds an enabled flag, a level, and width, height and bitrate limits. Every field is set by the
 * one constructor, so the defaults of 200, 100 and 140 are always overwritten.
 */
package com.twilio.client.impl.useragent.settings;

public class Limits {
    private int width_limit = 200;
    private int height_limit = 100;
    private int bitrate_limit = 140;
    private boolean enabled;
    private int level;

    public Limits(boolean enabled, int level, int width_limit, int height_limit, int bitrate_limit) {
        this.enabled = enabled;
        this.level = level;
        this.width_limit = width_limit;
        this.height_limit = height_limit;
        this.bitrate_limit = bitrate_limit;
    }
}
