package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.internal.chat.ChatFileTransfer;
import com.mivilin.rescuesdk.internal.chat.ChatSocketHandler;
import com.mivilin.rescuesdk.internal.comm.AggregatingTrafficCounter;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

/**
 * An internal session interface, to permit internal only manipulations to the
 * Session instance returned by {@link SessionFactory#create}.
 */
public interface InternalSession extends Session {

  /**
   * @return the traffic counter used to track traffic on this session
   */
  AggregatingTrafficCounter getTrafficCounter();

  /**
   * Returns an object used for aggregating traffic counters and present then in RescueTrafficStats
   */
  RescueTrafficStats getTrafficStats();

  /**
   * Returned by SessionDecorator straight from its delegate.
   */
  ChatFileTransfer getChatFileTransfer();

  /**
   * A separate accessor from getEventBus, although both return EventDispatcher; SessionDecorator
   * forwards each to the delegate's method of the same name.
   */
  EventDispatcher getEventDispatcher();

  /**
   * @return the descriptor associated with the current session
   */
  SessionDescriptor getDescriptor();

  /**
   * @return the event bus for publishing events occurring within this session
   */
  @Override
  EventDispatcher getEventBus();

  /**
   * Set the state of the current session
   */
  void setState(State state);

  /**
   * Associates the descriptor with the current session
   */
  void setDescriptor(SessionDescriptor descriptor);

  /**
   * Forwarded unchanged by SessionDecorator.
   */
  ChatSocketHandler getChatSocketHandler();
}
