/*
 * Dagger factory whose shared INSTANCE returns a new UrlFactory from each get call.
 */
package com.minonia.mockable.java.net;

import dagger.internal.Factory;

public final class UrlFactory_Factory implements Factory<UrlFactory> {
  public static final UrlFactory_Factory INSTANCE = new UrlFactory_Factory();

  @Override
  public UrlFactory get() {
    return new UrlFactory();
  }
}
