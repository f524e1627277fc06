/*
 * Dagger Factory for LoadRequestCallFactory. It keeps three providers and, on each get(), hands
 * the providers themselves to a new LoadRequestCallFactory, so their values are resolved only when
 * create() runs.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadRequestCallFactory_Factory implements Factory<LoadRequestCallFactory> {
  public final Provider<ThreadUtils> threadUtilsProvider;

  public final Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;

  public final Provider<Log> logProvider;

  public LoadRequestCallFactory_Factory(Provider<ThreadUtils> threadUtilsProvider,
      Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider,
      Provider<Log> logProvider) {
    this.threadUtilsProvider = threadUtilsProvider;
    this.localThumbnailsFactoryProvider = localThumbnailsFactoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final LoadRequestCallFactory get() {
    // The providers are passed unresolved; the constructor called here throws NullPointerException
    // if any of them is null.
    return new LoadRequestCallFactory(threadUtilsProvider, localThumbnailsFactoryProvider, logProvider);
  }
}
