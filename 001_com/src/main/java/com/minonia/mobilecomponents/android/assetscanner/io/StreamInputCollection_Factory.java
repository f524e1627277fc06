/*
 * Creates a new StreamInputCollection each time get() is called, taking the Log from the stored
 * provider, so every call yields a distinct instance.
 */
package com.minonia.mobilecomponents.android.assetscanner.io;

import com.minonia.android.util.Log;

import javax.inject.Provider;

/** Provides a factory for [StreamInputCollection]. */
public final class StreamInputCollection_Factory implements Provider {
  public final Provider<Log> log;

  public StreamInputCollection_Factory(Provider<Log> log) {
    this.log = log;
  }

  @Override
  public Object get() {
    return new StreamInputCollection(log.get());
  }
}
