/*
 * Binds DownloadFileActionFactoryWrapper by passing a CloudSdkDownloadFileActionFactoryWrapperImpl
 * from the inner provider to the CloudSdkModule method. Unlike most neighbouring factories, the
 * argument here is an Impl type from the restore.download package rather than a Nop type.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileActionFactoryWrapperImpl;
import com.minonia.mobilecomponents.android.dvtransfer.download.action.factory.DownloadFileActionFactoryWrapper;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideDownloadFileActionFactoryWrapper$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<CloudSdkDownloadFileActionFactoryWrapperImpl> implProvider;

  public CloudSdkModule_ProvideDownloadFileActionFactoryWrapper$cloud_sdk_releaseFactory(
      CloudSdkModule module,
      Provider<CloudSdkDownloadFileActionFactoryWrapperImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Object get() {
    // The Impl is requested again from implProvider before the module call, on every get.
    DownloadFileActionFactoryWrapper wrapper = module.provideDownloadFileActionFactoryWrapper$cloud_sdk_release(implProvider.get());
    Objects.requireNonNull(wrapper, "Cannot return null from a non-@Nullable @Provides method");
    return wrapper;
  }
}
