package com.mivilin.mediaclientlibjava;

/**
 * Entry point of the media library: creates media sessions.
 */
public interface MediaClientLib {

    MediaSession createMSMMediaSession(Network network, SessionFeatures features, AudioOptions audioOptions, String name);

    void release();
}
