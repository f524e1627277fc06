/*
 * Provider that creates a new StreamInputCollection on each get(), with an empty list and the log
 * fetched from its provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import com.minonia.android.util.Log;

import javax.inject.Provider;

public final class StreamInputCollection_Factory implements Provider {
  public final Provider<Log> logProvider;

  public StreamInputCollection_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    return new StreamInputCollection(logProvider.get());
  }
}
