/*
 * Creates a new Storage from the handler and log providers on each get, reading each provider once
 * per call. Any singleton caching happens outside this factory.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Storage_Factory implements Factory<Storage> {
  public final Provider<HandsetStorageHandler> handsetStorageHandlerProvider;

  public final Provider<Log> logProvider;

  public Storage_Factory(Provider<HandsetStorageHandler> handsetStorageHandlerProvider,
      Provider<Log> logProvider) {
    this.handsetStorageHandlerProvider = handsetStorageHandlerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public Storage get() {
    return new Storage(handsetStorageHandlerProvider.get(), logProvider.get());
  }
}
