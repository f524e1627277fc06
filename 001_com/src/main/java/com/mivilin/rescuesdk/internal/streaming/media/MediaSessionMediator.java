package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.rescuesdk.internal.streaming.comm.MediaMessageSender;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;
import com.mivilin.rescuesdk.internal.streaming.renderer.BlurableImageRenderer;

import java.util.Set;

/**
 * This interface is an intermediate for communicating with MediaSession. Should be used
 * instead of directly calling MediaSession.
 */
public interface MediaSessionMediator {
  /**
   * Creates a {@link com.mivilin.mediaclientlibjava.MediaSession}.
   */
  void create();

  void sendEndpointMessage(String message);

  /**
   * Destroys its underlying {@link com.mivilin.mediaclientlibjava.MediaSession}.
   */
  void destroy();

  /**
   * Turns the flashlight off.
   */
  void flashOff();

  /**
   * Turns the flashlight on.
   */
  void flashOn();

  void startRendering();

  /**
   * MediaContentStreamer passes the text of each MediaSessionMessagePacket here.
   */
  void handleMessage(String message);

  void setImageRenderer(BlurableImageRenderer imageRenderer);

  /**
   * Starts the underlying MediaSession.
   */
  void start(MediaMessageSender mediaMessageSender,
      StreamingMessageSender streamingMessageSender,
      Set<RcOption> rcOptions);

  void stopRendering();

  void stop();

  void muteRecording();

  void unmuteRecording();

  void pause();

  void resume();

  void setDataChannelMessageListener(DataChannelMessageListener listener);

  /**
   * Invoked for control event value 60.
   */
  void onCustomerMuted();

  /**
   * Invoked for control event value 61.
   */
  void onCustomerUnmuted();

  void freeze();

  void unfreeze();
}
