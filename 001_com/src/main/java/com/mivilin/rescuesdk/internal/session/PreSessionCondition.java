package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

/**
 * A condition which must be met before a session can start
 *
 * @param <T> the type of the context, i.e. what descriptor you have available when attempting to
 *            test this condition
 */
public interface PreSessionCondition<T extends SessionDescriptor> {

  /**
   * @param context a descriptor containing parameters of the connection
   * @return true if the condition is met, false otherwise.
   */
  boolean isMet(T context);

}
