/*
 * Creates a new CloudSdkDownloadFileActionFactoryWrapperImpl on each get(), first resolving the
 * CloudSdkDownloadFileActionFactory it needs. This class caches nothing, so keeping a single
 * wrapper is left to its caller.
 */
package com.minonia.android.cloud.sdk.restore.download;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkDownloadFileActionFactoryWrapperImpl_Factory implements Provider {
  public final Provider<CloudSdkDownloadFileActionFactory> factoryProvider;

  public CloudSdkDownloadFileActionFactoryWrapperImpl_Factory(
      Provider<CloudSdkDownloadFileActionFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    CloudSdkDownloadFileActionFactory factory = factoryProvider.get();
    return new CloudSdkDownloadFileActionFactoryWrapperImpl(factory);
  }
}
