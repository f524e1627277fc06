/*
 * Supplies an unscoped, @Named ErrorListener binding built from a BackUpListener. get() reads
 * backUpListenerProvider, passes the cast value to the module's
 * provideBackUpErrorListener$cloud_sdk_release method, and returns the non-null result.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.minonia.mobilecomponents.android.backup.BackUpListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideBackUpErrorListener$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  // Raw provider that must yield a BackUpListener for the cast in get() to succeed.
  public final Provider backUpListenerProvider;

  public CloudSdkModule_ProvideBackUpErrorListener$cloud_sdk_releaseFactory(
      CloudSdkModule module, Provider backUpListenerProvider) {
    this.module = module;
    this.backUpListenerProvider = backUpListenerProvider;
  }

  @Override
  public final Object get() {
    ErrorListener listener =
        module.provideBackUpErrorListener$cloud_sdk_release(
            (BackUpListener) backUpListenerProvider.get());
    // With no scope, each get() call reaches the module again, and a null listener raises
    // NullPointerException.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }
}
