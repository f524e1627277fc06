/*
 * Dagger-generated Provider that builds StorageMeterTaskFactory from three providers. The log,
 * looper utils and usage manager stay unresolved until the factory's create() runs.
 */
package com.minonia.android.features.storage;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageMeterTaskFactory_Factory implements Provider<StorageMeterTaskFactory> {
  public final Provider<Log> logProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<UsageManager> usageManagerProvider;

  public StorageMeterTaskFactory_Factory(Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<UsageManager> usageManagerProvider) {
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.usageManagerProvider = usageManagerProvider;
  }

  @Override
  public StorageMeterTaskFactory get() {
    // Passes the providers, not values, so nothing is resolved here, and each get() builds a new
    // StorageMeterTaskFactory.
    return new StorageMeterTaskFactory(logProvider, looperUtilsProvider, usageManagerProvider);
  }
}
