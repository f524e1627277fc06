/*
 * Contract for turning screenshots into packets: updateScreenshot captures from a provider and
 * reports a change, packetize sends the result, and setQuality, reset and destroy manage state.
 */
package com.mivilin.rescuesdk.internal.streaming.screenstreaming;

import com.mivilin.rescuesdk.internal.streaming.Quality;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;

public interface ScreenshotPacketizer {
    void destroy();

    void packetize(RcPacketSender videoSenderChannel, RcPacketSender controlSenderChannel);

    void reset();

    void setQuality(Quality quality);

    boolean updateScreenshot(ScreenshotProvider screenshotProcessor);
}
