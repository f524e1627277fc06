/*
 * Filters bus events for the public API dispatcher: events whose class lies outside the internal
 * package pass through unchanged, internal WebsiteErrorEvent subclasses become a GeneralErrorEvent
 * for the same session, and every other internal event is dropped.
 */
package com.mivilin.rescuesdk.internal.eventbus;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.GeneralErrorEvent;
import com.mivilin.rescuesdk.api.session.event.WebsiteErrorEvent;

/**
 * Forwards public API events; internal website errors are reported as general errors.
 */
public class ApiEventForwarder {
  private final EventDispatcher dispatcher;

  public ApiEventForwarder(EventDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Subscribe
  public void onEvent(Event event) {
    if (!event.getClass().getName().startsWith("com.mivilin.rescuesdk.internal")) {
      dispatcher.dispatch(event);
    } else if (event instanceof WebsiteErrorEvent) {
      // The message names the internal class; for example, a subclass called XError yields "The
      // Rescue website returned an error (XError)".
      GeneralErrorEvent generalErrorEvent =
          new GeneralErrorEvent(
              ((WebsiteErrorEvent) event).getSession(),
              "The Rescue website returned an error (" + event.getClass().getSimpleName() + ")");
      dispatcher.dispatch(generalErrorEvent);
    }
  }
}
