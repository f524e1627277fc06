/*
 * Provides the AnalyticsInboxManager binding by delegating to CloudSdkModule, passing it a
 * NopAnalyticsInboxManager drawn from the inner provider. The two fields are set once in the
 * constructor and never reassigned, so every get call uses the same module and provider.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.analytics.api.AnalyticsInboxManager;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsInboxManager;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideAnalyticsInboxManager$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopAnalyticsInboxManager> nopAnalyticsInboxManagerProvider;

  public CloudSdkModule_ProvideAnalyticsInboxManager$cloud_sdk_releaseFactory(CloudSdkModule module,
      Provider<NopAnalyticsInboxManager> nopAnalyticsInboxManagerProvider) {
    this.module = module;
    this.nopAnalyticsInboxManagerProvider = nopAnalyticsInboxManagerProvider;
  }

  @Override
  public Object get() {
    AnalyticsInboxManager manager = module.provideAnalyticsInboxManager$cloud_sdk_release(nopAnalyticsInboxManagerProvider.get());
    // The module method may not return null; a null here throws a NullPointerException.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
