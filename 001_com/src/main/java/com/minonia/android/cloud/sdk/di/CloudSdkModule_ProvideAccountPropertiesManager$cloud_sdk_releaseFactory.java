/*
 * Supplies an AccountPropertiesManager to the Dagger graph. It takes a NopAccountPropertiesManager
 * from its inner provider and hands it to the matching CloudSdkModule method. Nothing is cached
 * here, so every get call repeats both steps.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.minonia.android.cloud.sdk.nop.NopAccountPropertiesManager;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideAccountPropertiesManager$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopAccountPropertiesManager> nopAccountPropertiesManagerProvider;

  public CloudSdkModule_ProvideAccountPropertiesManager$cloud_sdk_releaseFactory(
      CloudSdkModule module,
      Provider<NopAccountPropertiesManager> nopAccountPropertiesManagerProvider) {
    this.module = module;
    this.nopAccountPropertiesManagerProvider = nopAccountPropertiesManagerProvider;
  }

  @Override
  public Object get() {
    AccountPropertiesManager manager = module.provideAccountPropertiesManager$cloud_sdk_release(nopAccountPropertiesManagerProvider.get());
    // A null result from the module method fails at once with a NullPointerException, so it never
    // reaches an injection site.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
