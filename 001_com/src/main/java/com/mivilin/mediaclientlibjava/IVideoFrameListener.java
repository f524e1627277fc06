package com.mivilin.mediaclientlibjava;

import org.webrtc_lmi.VideoFrame;

/**
 * Receives the frames of the remote video, with a text about the rendering mode.
 */
public interface IVideoFrameListener {

    void OnFrame(VideoFrame frame, String modeText);
}
