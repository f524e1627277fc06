/*
 * Dagger factory that builds a Storage from a HandsetStorageHandler and a Log taken from their
 * providers. get creates a new Storage on every call; the Singleton scope named in its metadata is
 * not applied inside this class.
 */
package com.minonia.mobilecomponents.android.storage;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class Storage_Factory implements Factory<Storage> {
  public final Provider<HandsetStorageHandler> handlerProvider;

  public final javax.inject.Provider<Log> logProvider;

  public Storage_Factory(Provider<HandsetStorageHandler> handlerProvider,
      javax.inject.Provider<Log> logProvider) {
    this.handlerProvider = handlerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public Storage get() {
    return new Storage(handlerProvider.get(), logProvider.get());
  }
}
