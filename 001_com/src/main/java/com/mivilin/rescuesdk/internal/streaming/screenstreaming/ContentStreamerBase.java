/*
 * Base for streamers that reports every streamer as available unless a subclass overrides
 * isAvailable.
 */
package com.mivilin.rescuesdk.internal.streaming.screenstreaming;

public abstract class ContentStreamerBase implements ContentStreamer {
    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer
    public boolean isAvailable() {
        return true;
    }
}
