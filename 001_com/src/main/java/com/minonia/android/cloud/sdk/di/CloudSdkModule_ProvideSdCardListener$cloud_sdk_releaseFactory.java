/*
 * Delivers the SdCardListener binding. Each time get is called, a NopSdCardListener from the inner
 * provider is run through CloudSdkModule.provideSdCardListener$cloud_sdk_release.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.configuration.storage.SdCardListener;
import com.minonia.android.cloud.sdk.nop.NopSdCardListener;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideSdCardListener$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopSdCardListener> nopSdCardListenerProvider;

  public CloudSdkModule_ProvideSdCardListener$cloud_sdk_releaseFactory(CloudSdkModule module,
      Provider<NopSdCardListener> nopSdCardListenerProvider) {
    this.module = module;
    this.nopSdCardListenerProvider = nopSdCardListenerProvider;
  }

  /**
   * Returns Object because the class implements raw Provider; the value returned is the non-null
   * SdCardListener from the module.
   */
  @Override
  public Object get() {
    SdCardListener listener = module.provideSdCardListener$cloud_sdk_release(nopSdCardListenerProvider.get());
    // A null result aborts with a NullPointerException.
    Objects.requireNonNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
