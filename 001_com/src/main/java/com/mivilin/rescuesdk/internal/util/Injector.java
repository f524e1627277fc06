/*
 * Returns an instance of the requested class; how it is obtained is up to the implementation.
 */
package com.mivilin.rescuesdk.internal.util;

public interface Injector {
  <T> T getInstance(Class<T> cls);
}
