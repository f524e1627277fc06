/*
 * Supplies MessagingComponentHelper from CloudSdkModule. On every get call, the module is given a
 * NopMessagingComponentHelper taken from the inner provider.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopMessagingComponentHelper;
import com.minonia.android.features.restore.MessagingComponentHelper;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideMessagingComponentHelper$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  /**
   * Supplies the argument for the module method; its own scoping decides whether each get sees the
   * same NopMessagingComponentHelper.
   */
  public final Provider<NopMessagingComponentHelper> nopMessagingComponentHelperProvider;

  public CloudSdkModule_ProvideMessagingComponentHelper$cloud_sdk_releaseFactory(
      CloudSdkModule module,
      Provider<NopMessagingComponentHelper> nopMessagingComponentHelperProvider) {
    this.module = module;
    this.nopMessagingComponentHelperProvider = nopMessagingComponentHelperProvider;
  }

  @Override
  public Object get() {
    MessagingComponentHelper helper = module.provideMessagingComponentHelper$cloud_sdk_release(nopMessagingComponentHelperProvider.get());
    // A null helper fails here with a NullPointerException.
    Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
