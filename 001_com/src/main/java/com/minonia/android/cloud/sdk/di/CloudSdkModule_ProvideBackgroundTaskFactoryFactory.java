/*
 * Supplies the singleton-scoped BackgroundTaskFactory binding. get() takes a
 * BackgroundTaskFactoryImpl from backgroundTaskFactoryProvider, passes it to the module's
 * provideBackgroundTaskFactory method, and returns the module's result after confirming it is not
 * null.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.features.workmanager.BackgroundTaskFactoryImpl;
import com.minonia.android.workmanager.factory.BackgroundTaskFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link BackgroundTaskFactory}. */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideBackgroundTaskFactoryFactory implements Factory {
  public final CloudSdkModule module;

  // Uses dagger.internal.Provider, and the value it yields is cast to BackgroundTaskFactoryImpl,
  // so any other type would throw ClassCastException in get().
  public final Provider backgroundTaskFactoryProvider;

  public CloudSdkModule_ProvideBackgroundTaskFactoryFactory(
      CloudSdkModule module,
      Provider backgroundTaskFactoryProvider) {
    this.module = module;
    this.backgroundTaskFactoryProvider = backgroundTaskFactoryProvider;
  }

  @Override
  public final Object get() {
    BackgroundTaskFactory factory =
        module.provideBackgroundTaskFactory(
            (BackgroundTaskFactoryImpl) backgroundTaskFactoryProvider.get());
    // A null from the module raises NullPointerException.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
