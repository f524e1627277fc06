/*
 * Produces an instance of T through newInstance; how the instance is made is up to the
 * implementing class.
 */
package com.mivilin.rescuesdk.internal.util;

public interface Factory<T> {
  T newInstance();
}
