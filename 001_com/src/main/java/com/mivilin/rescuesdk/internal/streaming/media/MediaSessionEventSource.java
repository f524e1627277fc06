/*
 * Listens to a media session and turns a few of its callbacks into events on the shared
 * EventDispatcher. Connected, closed and local video sending started or stopped each dispatch a
 * new, payload-free event; session errors are written to the log; every other callback returns
 * without doing anything. Nothing is stored between calls, so one instance can serve any number of
 * callbacks.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.google.inject.Inject;
import com.mivilin.mediaclientlibjava.CallQuality;
import com.mivilin.mediaclientlibjava.ErrorCode;
import com.mivilin.mediaclientlibjava.IMediaSessionListener;
import com.mivilin.mediaclientlibjava.UserExperienceEventType;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.streaming.camera.event.LocalVideoSendingStartedEvent;
import com.mivilin.rescuesdk.internal.streaming.camera.event.LocalVideoSendingStoppedEvent;
import com.mivilin.rescuesdk.internal.streaming.media.event.MediaSessionClosedEvent;
import com.mivilin.rescuesdk.internal.streaming.media.event.MediaSessionConnectedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaSessionEventSource implements IMediaSessionListener {
  /**
   * Named after the runtime class, so a subclass would log under its own name.
   */
  private final Logger logger = LoggerFactory.getLogger(getClass().getName());
  private final EventDispatcher eventDispatcher;

  @Inject
  public MediaSessionEventSource(EventDispatcher eventDispatcher) {
    this.eventDispatcher = eventDispatcher;
  }

  @Override
  public void OnCallQualityChanged(CallQuality callQuality) {
    //TODO: Dispatch?
  }

  @Override
  public void OnClosed() {
    // Closed and connected events carry no data; subscribers only learn that the transition
    // happened.
    eventDispatcher.dispatch(new MediaSessionClosedEvent());
  }

  @Override
  public void OnConnected() {
    eventDispatcher.dispatch(new MediaSessionConnectedEvent());
  }

  @Override
  public void OnDataChannelClosed() {
    //TODO: Dispatch?
  }

  @Override
  public void OnDataChannelConnected() {
    //TODO: Dispatch?
  }

  @Override
  public void OnDisconnected() {
    //TODO: Dispatch?
  }

  @Override
  public void OnLocalAudioSendingStarted() {
    //TODO: Dispatch?
  }

  @Override
  public void OnLocalAudioSendingStopped() {
    //TODO: Dispatch?
  }

  @Override
  public void OnLocalVideoSendingStarted() {
    // Only video sending start and stop become events; the matching audio callbacks above produce
    // none.
    eventDispatcher.dispatch(new LocalVideoSendingStartedEvent());
  }

  @Override
  public void OnLocalVideoSendingStopped() {
    eventDispatcher.dispatch(new LocalVideoSendingStoppedEvent());
  }

  @Override
  public void OnNewStream(String streamId) {
    //TODO: Dispatch?
  }

  @Override
  public void OnPeerDisconnected(String peerId) {
    //TODO: Dispatch?
  }

  @Override
  public void OnPlayoutVolumeLevelChanged(float volume) {
    //TODO: Dispatch?
  }

  @Override
  public void OnRecordingVolumeLevelChanged(float volume) {
    //TODO: Dispatch?
  }

  @Override
  public void OnSessionError(ErrorCode errorCode, String errorMessage) {
    // Errors are only logged, not dispatched, so event subscribers don't learn of them; the code
    // and the message are joined into one error line.
    logger.error("MediaSession OnSessionError: " + errorMessage + " Code: " + errorCode.toString());
  }

  @Override
  public void OnUserExperienceChanged(UserExperienceEventType userExperienceEventType, boolean status) {
    //TODO: Dispatch?
  }

  /**
   * Neither overload, with or without a peer id, produces an event.
   */
  @Override
  public void OnUserExperienceChanged(String peerId, UserExperienceEventType userExperienceEventType, boolean status) {
    //TODO: Dispatch?
  }
}
