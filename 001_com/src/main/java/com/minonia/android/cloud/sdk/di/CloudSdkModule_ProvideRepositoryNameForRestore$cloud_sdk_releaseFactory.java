/*
 * Supplies a @Named String taken straight from the module, with no other dependencies. The
 * metadata marks the binding singleton-scoped.
 */
package com.minonia.android.cloud.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudSdkModule_ProvideRepositoryNameForRestore$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  public CloudSdkModule_ProvideRepositoryNameForRestore$cloud_sdk_releaseFactory(
      CloudSdkModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    String repositoryName = module.provideRepositoryNameForRestore$cloud_sdk_release();
    // A null name fails here, but an empty string is not rejected by this check.
    Preconditions.checkNotNullFromProvides(repositoryName);
    return repositoryName;
  }
}
