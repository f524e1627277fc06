/*
 * Builds each new session from a child injector of the shared parent injector, installing the
 * stored modules afresh per call, and logs how long that took.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import org.slf4j.Logger;

public class InternalSessionFactoryImpl implements InternalSessionFactory {
  private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

  Module[] modules;
  Injector injector;


  @Inject
  public InternalSessionFactoryImpl(Module[] modules, Injector injector) {
    this.injector = injector;
    this.modules = modules;
  }

  @Override
  public InternalSession create() {
    long start = System.currentTimeMillis();
    // A new child injector per call gives each session its own instances of the module bindings
    // while inheriting the parent's; Guice rejects a child binding for a key the parent already
    // binds.
    Injector sessionInjector = injector.createChildInjector(modules);
    InternalSession session = (InternalSession) sessionInjector.getInstance(Session.class);
    long end = System.currentTimeMillis();
    logger.debug("Session creation took " + (end - start) + " milliseconds");
    return session;
  }
}
