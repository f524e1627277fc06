/*
 * Creates a CloudSdkAuthenticationCallbackImpl from four providers (a Log, an Android Context, an
 * AuthenticationCallbackWrapper and a SettingsDatabaseWrapper), resolving each one only when get()
 * is called.
 */
package com.minonia.android.cloud.sdk.auth;

import android.content.Context;

import com.minonia.android.authentication.ssoauth.AuthenticationCallbackWrapper;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton appears only as scope metadata; nothing in this class caches, so repeated get() calls
 * return distinct callbacks.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudSdkAuthenticationCallbackImpl_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AuthenticationCallbackWrapper> authenticationCallbackWrapperProvider;

  public final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  // Providers are stored without null checks and none is resolved yet, so building this factory
  // creates no dependency.
  public CloudSdkAuthenticationCallbackImpl_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationCallbackWrapper> authenticationCallbackWrapperProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.authenticationCallbackWrapperProvider = authenticationCallbackWrapperProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so the log is resolved first, then the context, the
    // callback wrapper and the settings wrapper; if one throws, no callback is built.
    return new CloudSdkAuthenticationCallbackImpl(logProvider.get(), contextProvider.get(), authenticationCallbackWrapperProvider.get(), settingsDatabaseWrapperProvider.get());
  }
}
