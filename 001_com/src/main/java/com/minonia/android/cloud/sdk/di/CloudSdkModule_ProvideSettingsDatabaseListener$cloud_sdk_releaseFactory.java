/*
 * Supplies the SettingsDatabaseListener binding. A NopSettingsDatabaseListener is fetched from the
 * injected provider and handed to the module's provide method, and the returned listener is
 * null-checked before it is returned. The metadata marks it singleton-scoped with no qualifier.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopSettingsDatabaseListener;
import com.minonia.android.settings.SettingsDatabaseListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Settings database listener backed by NopSettingsDatabaseListener. It is fetched through a
 * javax.inject.Provider rather than a javax.inject.Provider; both expose get(), so the call
 * below works the same.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvideSettingsDatabaseListener$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is a raw provider, so its Object result is cast to NopSettingsDatabaseListener, and any
   * other type would throw ClassCastException.
   */
  public final Provider nopSettingsDatabaseListenerProvider;

  public CloudSdkModule_ProvideSettingsDatabaseListener$cloud_sdk_releaseFactory(
      CloudSdkModule module,
      Provider nopSettingsDatabaseListenerProvider) {
    this.module = module;
    this.nopSettingsDatabaseListenerProvider = nopSettingsDatabaseListenerProvider;
  }

  @Override
  public final Object get() {
    SettingsDatabaseListener listener = module.provideSettingsDatabaseListener$cloud_sdk_release(
        (NopSettingsDatabaseListener) nopSettingsDatabaseListenerProvider.get());
    // Throws NullPointerException if the module returned null, so injection sites never see a null
    // listener.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }
}
