/*
 * Builds a do-nothing MediaMessageSender as a dynamic proxy: every interface call is logged at
 * trace level with the method name and returns null.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.google.common.reflect.AbstractInvocationHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.MediaMessageSender;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.slf4j.Logger;

public class LoggerMediaMessageSender {
  private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

  public MediaMessageSender createSender() {
    return (MediaMessageSender) Proxy.newProxyInstance(
        MediaMessageSender.class.getClassLoader(),
        new Class[]{ MediaMessageSender.class },
        new AbstractInvocationHandler() {
          @Override
          public Object handleInvocation(Object proxy, Method method, Object[] args) throws Throwable {
            logger.trace(method.getName() + " invoked on LoggerMediaMessageSender");
            return null;
          }
        }
    );
  }
}
