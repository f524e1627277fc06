/*
 * Dagger factory that builds a new HandsetStorageOfficial on every get() call, pulling a fresh
 * log, environment and context from its three providers each time. The Singleton entry in the
 * scope metadata does not make get() reuse an instance. The constructor and create() take the same
 * three providers in different orders.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageOfficial_Factory implements Factory<HandsetStorageOfficial> {
  public final Provider<Log> logProvider;

  public final dagger.internal.Provider<Environment> environmentProvider;

  public final Provider<Context> contextProvider;

  /**
   * The environment provider comes first here, unlike the field order and create(), so direct
   * callers must pass it in this position.
   */
  public HandsetStorageOfficial_Factory(dagger.internal.Provider<Environment> environmentProvider,
      Provider<Log> logProvider,
      Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HandsetStorageOfficial get() {
    return new HandsetStorageOfficial(logProvider.get(), environmentProvider.get(), contextProvider.get());
  }

  /**
   * Takes log, environment and context, then reorders them to match the constructor's
   * environment-first signature.
   */
  public static HandsetStorageOfficial_Factory create(Provider<Log> logProvider,
      dagger.internal.Provider<Environment> environmentProvider, Provider<Context> contextProvider) {
    return new HandsetStorageOfficial_Factory(environmentProvider, logProvider, contextProvider);
  }
}
