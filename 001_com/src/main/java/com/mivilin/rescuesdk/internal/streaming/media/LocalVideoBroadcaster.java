/*
 * Receives captured video frames and fans each one out to an optional frame listener and an
 * optional frame sink, either of which can be replaced at any time.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.IVideoCaptureListener;
import com.mivilin.mediaclientlibjava.IVideoFrameListener;
import com.mivilin.mediaclientlibjava.IVideoFrameSink;

import org.webrtc_lmi.VideoFrame;

public class LocalVideoBroadcaster implements IVideoCaptureListener, IVideoFrameSink {
  private IVideoFrameListener frameListener;
  private IVideoFrameSink videoFrameSink;

  @Override
  public synchronized void OnFrame(VideoFrame videoFrame) {
    // A null listener or sink is skipped; the listener sees each frame first, always tagged "-1".
    if (frameListener != null) {
      frameListener.OnFrame(videoFrame, "-1");
    }

    if (videoFrameSink != null) {
      videoFrameSink.OnFrame(videoFrame);
    }
  }

  @Override
  public synchronized void onVideoFrameSinkChange(IVideoFrameSink sink) {
    videoFrameSink = sink;
  }

  public synchronized void setFrameListener(IVideoFrameListener listener) {
    frameListener = listener;
  }
}
