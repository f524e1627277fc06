/*
 * Streams media for a remote-control session by routing incoming RC packets and lifecycle calls to
 * a MediaSessionMediator. The constructor blocks until the lazy holder delivers the mediator, so
 * every later call can use it directly. Outgoing messages go through one RC-protocol sender built
 * on the given packet sender, and stop releases the holder's mediator.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import android.os.ConditionVariable;

import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.RcPrototcolMediaMessageSender;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ControlEventPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MediaSessionMessagePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamerBase;

import java.util.Set;

public class MediaContentStreamer extends ContentStreamerBase implements RcPacketHandler {
  /**
   * The mediator is used to control the underlying
   * {@link com.mivilin.mediaclientlibjava.MediaSession}. The instance is delivered asynchronously
   * by the holder; the constructor waits until it arrives.
   */
  private MediaSessionMediator mediator = null;
  private final LazyObjectHolder<MediaSessionMediator> mediatorHolder;

  /**
   * The sender of {@link com.mivilin.rescuesdk.internal.streaming.comm.rc.packets RC} messages.
   * It is passed as an argument to {@link MediaSessionMediator#start}.
   */
  private final RcPrototcolMediaMessageSender messageSender;

  public MediaContentStreamer(RcPacketSender packetSender, LazyObjectHolder<MediaSessionMediator> holder) {
    mediatorHolder = holder;
    // A ConditionVariable stays open once opened, so a callback that fires before block() still
    // lets the constructor pass; if the holder never delivers, the constructor never returns.
    final ConditionVariable mediatorCreated = new ConditionVariable();
    mediatorHolder.obtain2((mediator) -> setMediator(mediatorCreated, mediator));
    mediatorCreated.block();
    messageSender = new RcPrototcolMediaMessageSender(packetSender);
  }

  /**
   * Value 60 maps to onCustomerMuted and 61 to onCustomerUnmuted; any other value returns false
   * and the mediator is not touched.
   */
  private boolean handleControlEvent(ControlEventPacket packet) {
    boolean result = true;
    switch (packet.getValue()) {
      case 60:
        mediator.onCustomerMuted();
        break;
      case 61:
        mediator.onCustomerUnmuted();
        break;
      default:
        result = false;
        break;
    }
    return result;
  }

  static void onMediatorReady(MediaContentStreamer streamer, ConditionVariable mediatorCreated, MediaSessionMediator mediator) {
    streamer.setMediator(mediatorCreated, mediator);
  }

  private void setMediator(ConditionVariable mediatorCreated, MediaSessionMediator mediator) {
    this.mediator = mediator;
    mediatorCreated.open();
  }

  /**
   * Session messages are always consumed; control events only when handleControlEvent knows the
   * value; every other packet type returns false.
   */
  @Override
  public boolean handlePacket(Packet packet) {
    if (packet instanceof MediaSessionMessagePacket) {
      final String message = ((MediaSessionMessagePacket) packet).getMessage();
      mediator.handleMessage(message);
      return true;
    }
    if (packet instanceof ControlEventPacket) {
      return handleControlEvent((ControlEventPacket) packet);
    }

    return false;
  }

  @Override
  public void setInterruptedListener(ContentStreamer.OnInterruptedListener listener) {
    // the interrupted listener is ignored
  }

  @Override
  public void start(Set<RcOption> options) {
    // The same RC sender serves as both the media and the streaming message sender.
    mediator.start(messageSender, messageSender, options);
  }

  @Override
  public void pause() {
    mediator.pause();
  }

  @Override
  public void resume() {
    mediator.resume();
  }

  @Override
  public synchronized void stop() {
    // The mediator is stopped before the holder releases it; synchronized keeps two concurrent
    // stop calls from interleaving these steps.
    mediator.stop();
    mediatorHolder.release();
  }
}
