/*
 * Supplies the singleton-scoped DataClassStats binding. get() reads a NopDataClassStats from
 * dataClassStatsProvider, passes it to the module's provideDataClassStats$cloud_sdk_release
 * method, and returns the module's result if it is not null.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopDataClassStats;
import com.minonia.android.settings.provider.dataclasses.DataClassStats;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link DataClassStats}. */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideDataClassStats$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  // Raw javax.inject.Provider whose value get() casts to NopDataClassStats.
  public final Provider dataClassStatsProvider;

  public CloudSdkModule_ProvideDataClassStats$cloud_sdk_releaseFactory(
      CloudSdkModule module, Provider dataClassStatsProvider) {
    this.module = module;
    this.dataClassStatsProvider = dataClassStatsProvider;
  }

  @Override
  public final Object get() {
    // Each call queries the provider and the module again, and no instance is kept here.
    DataClassStats stats =
        module.provideDataClassStats$cloud_sdk_release(
            (NopDataClassStats) dataClassStatsProvider.get());
    // A null from the module raises NullPointerException rather than being returned.
    Preconditions.checkNotNullFromProvides(stats);
    return stats;
  }
}
