/*
 * Creates a QueueProgressStorage from a resolved Context and Log each time get() is called. The
 * factory keeps no instance, so sharing a single storage, as the class's singleton scope expects,
 * is left to whatever holds this factory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class QueueProgressStorage_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public QueueProgressStorage_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final Object get() {
    // Both providers are resolved at call time, in constructor order.
    return new QueueProgressStorage(contextProvider.get(), logProvider.get());
  }
}
