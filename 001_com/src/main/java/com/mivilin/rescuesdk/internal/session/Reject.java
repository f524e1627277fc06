package com.mivilin.rescuesdk.internal.session;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used for a {@link State} to indicate which event it is rejecting without any further action.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Reject {

  /**
   * Returns the list of events the annotated state should reject.
   */
  String[] value();
}
