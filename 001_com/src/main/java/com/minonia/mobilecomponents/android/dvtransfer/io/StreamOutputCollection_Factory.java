/*
 * Provider that creates a new StreamOutputCollection on every get(), starting with an empty list
 * and the log taken from its provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import com.minonia.android.util.Log;

import javax.inject.Provider;

public final class StreamOutputCollection_Factory implements Provider {
  public final Provider<Log> logProvider;

  public StreamOutputCollection_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    return new StreamOutputCollection(logProvider.get());
  }
}
