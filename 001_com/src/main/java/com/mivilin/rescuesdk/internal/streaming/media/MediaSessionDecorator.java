/*
 * Wraps a MediaSession and forwards every call, unchanged, to the wrapped instance, returning its
 * results as they are. Subclasses override only the calls they want to intercept and reach the
 * real session through the delegate field; everything else behaves exactly like the wrapped
 * session.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.AudioOptions;
import com.mivilin.mediaclientlibjava.IEndpointMessageListener;
import com.mivilin.mediaclientlibjava.IMediaSessionListener;
import com.mivilin.mediaclientlibjava.IVideoCaptureListener;
import com.mivilin.mediaclientlibjava.IVideoFrameListener;
import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.mediaclientlibjava.Network;
import com.mivilin.mediaclientlibjava.TrafficReport;
import com.mivilin.mediaclientlibjava.UserExperienceEventType;

public abstract class MediaSessionDecorator implements MediaSession {
  /**
   * Protected and not final, so subclasses may read it or point it at another session; every
   * forwarding method reads it at call time.
   */
  protected MediaSession delegate;

  /**
   * There is no null check here, so a null delegate only throws once the first call is forwarded.
   */
  public MediaSessionDecorator(MediaSession delegate) {
    this.delegate = delegate;
  }

  @Override
  public void connect() {
    delegate.connect();
  }

  @Override
  public TrafficReport getTrafficReport() {
    return delegate.getTrafficReport();
  }

  @Override
  public void playTestSound() {
    delegate.playTestSound();
  }

  @Override
  public void release() {
    // Releasing the decorator releases the wrapped session too; the decorator keeps its reference
    // afterwards.
    delegate.release();
  }

  @Override
  public void sendEndpointMessage(String endpointMessage) {
    delegate.sendEndpointMessage(endpointMessage);
  }

  @Override
  public void setAudioOptions(AudioOptions audioOptions) {
    delegate.setAudioOptions(audioOptions);
  }

  @Override
  public void setCallQualityReportInterval(int callQualityReportInterval) {
    // Interval values pass through unchecked; zero, negative or very large values are left to the
    // delegate to handle.
    delegate.setCallQualityReportInterval(callQualityReportInterval);
  }

  @Override
  public void setEndpointMessageListener(IEndpointMessageListener listener) {
    delegate.setEndpointMessageListener(listener);
  }

  @Override
  public void setMediaSessionListener(IMediaSessionListener listener) {
    delegate.setMediaSessionListener(listener);
  }

  @Override
  public void setNetwork(Network network) {
    delegate.setNetwork(network);
  }

  @Override
  public void setRemoteVideoFrameListener(IVideoFrameListener listener) {
    delegate.setRemoteVideoFrameListener(listener);
  }

  @Override
  public void setStatisticsReportInterval(int statisticsReportInterval) {
    delegate.setStatisticsReportInterval(statisticsReportInterval);
  }

  @Override
  public void setStreamSendingFps(byte fps) {
    // fps is a signed byte, so callers can only pass up to 127; a cast such as (byte) 200 arrives
    // here as -56.
    delegate.setStreamSendingFps(fps);
  }

  @Override
  public void setTrafficReportInterval(int trafficReportInterval) {
    delegate.setTrafficReportInterval(trafficReportInterval);
  }

  @Override
  public void setUxReportInterval(int reportInterval) {
    delegate.setUxReportInterval(reportInterval);
  }

  @Override
  public void setVideoCaptureListener(IVideoCaptureListener listener) {
    delegate.setVideoCaptureListener(listener);
  }

  @Override
  public void startLocalStreamSending(boolean localAudioSending, boolean localVideoSending) {
    delegate.startLocalStreamSending(localAudioSending, localVideoSending);
  }

  @Override
  public boolean startPlayout() {
    // The boolean results of startPlayout, stopPlayout and subscribeUXEvent come straight from the
    // delegate, so their meaning is the delegate's.
    return delegate.startPlayout();
  }

  @Override
  public void stopLocalStreamSending(boolean localAudioSending, boolean localVideoSending) {
    delegate.stopLocalStreamSending(localAudioSending, localVideoSending);
  }

  @Override
  public boolean stopPlayout() {
    return delegate.stopPlayout();
  }

  @Override
  public boolean subscribeUXEvent(UserExperienceEventType eventType, double value) {
    return delegate.subscribeUXEvent(eventType, value);
  }

  @Override
  public void unsubscribeUXEvent(UserExperienceEventType eventType) {
    delegate.unsubscribeUXEvent(eventType);
  }
}
