/*
 * Dagger Factory for ThumbnailRetryHash built from Context and Log providers. get() constructs a
 * new instance each time, so having a single Singleton instance relies on the component caching
 * it.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThumbnailRetryHash_Factory implements Factory<ThumbnailRetryHash> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public ThumbnailRetryHash_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final ThumbnailRetryHash get() {
    // The constructor creates a Handler, so get() has to run on a thread that has a Looper.
    return new ThumbnailRetryHash(contextProvider.get(), logProvider.get());
  }
}
