/*
 * Supplies the singleton-scoped AuthenticationCallback binding. get() takes a
 * CloudSdkAuthenticationCallbackImpl from callbackProvider, gives it to the module's
 * provideAuthenticationCallback$cloud_sdk_release method, and returns the module's result after a
 * null check.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.auth.AuthenticationCallback;
import com.minonia.android.cloud.sdk.auth.CloudSdkAuthenticationCallbackImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideAuthenticationCallback$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  // Raw provider whose value is cast to CloudSdkAuthenticationCallbackImpl in get(), so it must
  // yield that type or a ClassCastException follows.
  public final Provider callbackProvider;

  public CloudSdkModule_ProvideAuthenticationCallback$cloud_sdk_releaseFactory(
      CloudSdkModule module, Provider callbackProvider) {
    this.module = module;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public final Object get() {
    AuthenticationCallback callback =
        module.provideAuthenticationCallback$cloud_sdk_release(
            (CloudSdkAuthenticationCallbackImpl) callbackProvider.get());
    // A null from the module raises NullPointerException here.
    Preconditions.checkNotNullFromProvides(callback);
    return callback;
  }
}
