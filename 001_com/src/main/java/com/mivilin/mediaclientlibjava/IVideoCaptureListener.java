package com.mivilin.mediaclientlibjava;

/**
 * Told by the media session where captured frames go; a null sink stops sending.
 */
public interface IVideoCaptureListener {

    void onVideoFrameSinkChange(IVideoFrameSink sink);
}
