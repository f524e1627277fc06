/*
 * Creates the LcidChangeListener binding. Each get draws a NopLcidChangeListener from the wrapped
 * provider and lets CloudSdkModule turn it into the listener that is returned.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.application.LcidChangeListener;
import com.minonia.android.cloud.sdk.nop.NopLcidChangeListener;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideLcidChangeListener$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopLcidChangeListener> nopLcidChangeListenerProvider;

  /**
   * Both dependencies are stored as given without a null check, so a null one fails only when get
   * runs.
   */
  public CloudSdkModule_ProvideLcidChangeListener$cloud_sdk_releaseFactory(CloudSdkModule module,
      Provider<NopLcidChangeListener> nopLcidChangeListenerProvider) {
    this.module = module;
    this.nopLcidChangeListenerProvider = nopLcidChangeListenerProvider;
  }

  @Override
  public Object get() {
    LcidChangeListener listener = module.provideLcidChangeListener$cloud_sdk_release(nopLcidChangeListenerProvider.get());
    // Enforces the non-null contract of the module method; a null result throws a
    // NullPointerException with this message.
    Objects.requireNonNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
