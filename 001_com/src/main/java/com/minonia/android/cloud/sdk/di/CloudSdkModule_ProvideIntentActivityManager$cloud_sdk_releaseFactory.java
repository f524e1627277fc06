/*
 * Supplies IntentActivityManager. At each get, a NopIntentActivityManager is obtained anew from
 * the inner provider, passed to the CloudSdkModule provider method, and the method's result is
 * returned.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.minonia.android.cloud.sdk.nop.NopIntentActivityManager;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideIntentActivityManager$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  /**
   * Set once by the constructor and never reassigned; it is only read inside get.
   */
  public final Provider<NopIntentActivityManager> nopIntentActivityManagerProvider;

  public CloudSdkModule_ProvideIntentActivityManager$cloud_sdk_releaseFactory(CloudSdkModule module,
      Provider<NopIntentActivityManager> nopIntentActivityManagerProvider) {
    this.module = module;
    this.nopIntentActivityManagerProvider = nopIntentActivityManagerProvider;
  }

  @Override
  public Object get() {
    IntentActivityManager manager = module.provideIntentActivityManager$cloud_sdk_release(nopIntentActivityManagerProvider.get());
    // A null module result becomes a NullPointerException here.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
