/*
 * Binds MediaNotificationListener by feeding a NopMediaNotificationListener from the inner
 * provider to CloudSdkModule and returning the module's value. The factory keeps only its two
 * final references and no result, so each call reaches both the inner provider and the module.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopMediaNotificationListener;
import com.minonia.android.notification.MediaNotificationListener;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideMediaNotificationListener$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopMediaNotificationListener> nopMediaNotificationListenerProvider;

  public CloudSdkModule_ProvideMediaNotificationListener$cloud_sdk_releaseFactory(
      CloudSdkModule module,
      Provider<NopMediaNotificationListener> nopMediaNotificationListenerProvider) {
    this.module = module;
    this.nopMediaNotificationListenerProvider = nopMediaNotificationListenerProvider;
  }

  @Override
  public Object get() {
    MediaNotificationListener listener = module.provideMediaNotificationListener$cloud_sdk_release(nopMediaNotificationListenerProvider.get());
    // Null from the module throws a NullPointerException.
    Objects.requireNonNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
