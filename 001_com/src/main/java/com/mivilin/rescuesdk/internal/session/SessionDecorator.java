/*
 * Base for session wrappers: each method shown forwards unchanged to the wrapped InternalSession.
 * A subclass overrides only the calls it wants to intercept and inherits pass-through behavior for
 * the rest.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.api.session.config.SessionConfig;
import com.mivilin.rescuesdk.internal.chat.ChatFileTransfer;
import com.mivilin.rescuesdk.internal.chat.ChatSocketHandler;
import com.mivilin.rescuesdk.internal.comm.AggregatingTrafficCounter;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

/**
 * Convenience decorator class which delegates calls to a real {@link InternalSession}
 */
public abstract class SessionDecorator implements InternalSession {
  /**
   * Public and final so subclasses and callers can reach the wrapped session; it is not
   * null-checked, so a null delegate fails on the first forwarded call.
   */
  public final InternalSession delegate;

  public SessionDecorator(InternalSession delegate) {
    this.delegate = delegate;
  }

  @Override
  public RescueTrafficStats getTrafficStats() {
    return delegate.getTrafficStats();
  }

  @Override
  public void connect(SessionConfig config) {
    delegate.connect(config);
  }

  @Override
  public void disconnect() {
    delegate.disconnect();
  }

  @Override
  public SessionDescriptor getDescriptor() {
    return delegate.getDescriptor();
  }

  /**
   * getEventBus and getEventDispatcher are forwarded separately, so whether they return the same
   * dispatcher is decided by the delegate.
   */
  @Override
  public EventDispatcher getEventBus() {
    return delegate.getEventBus();
  }


  @Override
  public <T extends Extension> T getExtension(Class<T> extensionClass) {
    return delegate.getExtension(extensionClass);
  }

  @Override
  public AggregatingTrafficCounter getTrafficCounter() {
    return delegate.getTrafficCounter();
  }

  @Override
  public void setDescriptor(SessionDescriptor descriptor) {
    delegate.setDescriptor(descriptor);
  }

  /**
   * The decorator keeps no state of its own, so state and descriptor set here are stored only in
   * the delegate and read back through it.
   */
  @Override
  public void setState(State state) {
    delegate.setState(state);
  }

  @Override
  public ChatFileTransfer getChatFileTransfer() {
    return delegate.getChatFileTransfer();
  }

  @Override
  public EventDispatcher getEventDispatcher() {
    return delegate.getEventDispatcher();
  }

  @Override
  public ChatSocketHandler getChatSocketHandler() { return delegate.getChatSocketHandler(); }

}
