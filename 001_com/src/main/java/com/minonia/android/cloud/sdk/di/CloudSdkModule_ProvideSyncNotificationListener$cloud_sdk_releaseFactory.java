/*
 * Supplies the SyncNotificationListener binding from a BackUpListener. The listener comes from the
 * injected provider, the module adapts it to the notification listener type, and the result is
 * null-checked. The metadata records singleton scope.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.mobilecomponents.android.backup.BackUpListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvideSyncNotificationListener$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is a raw provider, so its value must be a BackUpListener or the cast in get() throws
   * ClassCastException.
   */
  public final Provider backUpListenerProvider;

  public CloudSdkModule_ProvideSyncNotificationListener$cloud_sdk_releaseFactory(
      CloudSdkModule module, Provider backUpListenerProvider) {
    this.module = module;
    this.backUpListenerProvider = backUpListenerProvider;
  }

  @Override
  public final Object get() {
    SyncNotificationListener listener = module.provideSyncNotificationListener$cloud_sdk_release(
        (BackUpListener) backUpListenerProvider.get());
    // NullPointerException is thrown here if the module returns null.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }
}
