/*
 * Turns a NopActivityStateCleaner into the ActivityStateCleaner binding by passing it through
 * CloudSdkModule; the cleaner is fetched from the wrapped provider on each request. No value is
 * stored between calls, so any reuse depends on the inner provider and the module.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopActivityStateCleaner;
import com.minonia.android.features.logout.ActivityStateCleaner;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideActivityStateCleaner$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopActivityStateCleaner> nopActivityStateCleanerProvider;

  public CloudSdkModule_ProvideActivityStateCleaner$cloud_sdk_releaseFactory(
      CloudSdkModule module,
      Provider<NopActivityStateCleaner> nopActivityStateCleanerProvider) {
    this.module = module;
    this.nopActivityStateCleanerProvider = nopActivityStateCleanerProvider;
  }

  @Override
  public Object get() {
    ActivityStateCleaner cleaner = module.provideActivityStateCleaner$cloud_sdk_release(nopActivityStateCleanerProvider.get());
    // Null from the module is rejected here with a NullPointerException that carries this message.
    Objects.requireNonNull(cleaner, "Cannot return null from a non-@Nullable @Provides method");
    return cleaner;
  }
}
