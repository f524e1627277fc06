package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;

/**
 * Media content streamer
 */
public interface MediaContentStreamerFactory {

    /**
     * Creates the streamer
     * @param rcPacketSender packet sender
     * @return Content streamer
     */
    ContentStreamer createStreamer(RcPacketSender rcPacketSender);
}
