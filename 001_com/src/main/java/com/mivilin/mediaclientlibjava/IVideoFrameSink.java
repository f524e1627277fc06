package com.mivilin.mediaclientlibjava;

import org.webrtc_lmi.VideoFrame;

/**
 * Takes the captured camera frames that the media session sends.
 */
public interface IVideoFrameSink {

    void OnFrame(VideoFrame frame);
}
