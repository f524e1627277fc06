package com.mivilin.rescuesdk.internal.session;

/**
 * InternalSessionFactoryImpl builds each session in a new child injector.
 */
public interface InternalSessionFactory {

  /**
   * Creates a new session instance
   */
  InternalSession create();
}
