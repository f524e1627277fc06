/*
 * Logs every object delivered to its Object-typed subscriber as "Dispatched: " plus the class's
 * simple name, at warn level for ConnectionErrorEvent and its subclasses and at info level
 * otherwise.
 */
package com.mivilin.rescuesdk.internal.eventbus;

import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.ConnectionErrorEvent;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;

import org.slf4j.Logger;

public class ApiEventLogger {
  private static final String DISPATCHED_FORMAT = "Dispatched: %s";
  Logger logger = ExternalLoggerFactory.getClassLogger(getClass());

  @Subscribe
  public void onEvent(Object event) {
    if (event instanceof ConnectionErrorEvent) {
      logger.warn(describeEvent(event));
    } else {
      logger.info(describeEvent(event));
    }
  }

  private String describeEvent(Object event) {
    return String.format(DISPATCHED_FORMAT, event.getClass().getSimpleName());
  }
}
