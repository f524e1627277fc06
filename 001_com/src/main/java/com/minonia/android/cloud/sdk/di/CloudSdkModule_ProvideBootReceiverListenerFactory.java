/*
 * Delivers the BootReceiverListener binding. get asks the inner provider for a
 * NopBootReceiverListener, hands it to CloudSdkModule.provideBootReceiverListener and returns the
 * result after a null check.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.util.BootReceiverListener;
import com.minonia.android.cloud.sdk.nop.NopBootReceiverListener;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideBootReceiverListenerFactory implements Provider {
  public final CloudSdkModule module;

  /**
   * Queried on every get call, so whether the same NopBootReceiverListener comes back each time
   * depends on how this provider is scoped.
   */
  public final Provider<NopBootReceiverListener> nopBootReceiverListenerProvider;

  public CloudSdkModule_ProvideBootReceiverListenerFactory(CloudSdkModule module,
      Provider<NopBootReceiverListener> nopBootReceiverListenerProvider) {
    this.module = module;
    this.nopBootReceiverListenerProvider = nopBootReceiverListenerProvider;
  }

  @Override
  public Object get() {
    BootReceiverListener listener = module.provideBootReceiverListener(nopBootReceiverListenerProvider.get());
    Objects.requireNonNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
