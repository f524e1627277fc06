/*
 * Supplies a LogoutCallbackImpl built from a LogOutTaskFactory and an
 * AuthenticationCallbackWrapper, each fetched from its provider on every get() call.
 */
package com.minonia.android.cloud.sdk.auth;

import com.minonia.android.authentication.ssoauth.AuthenticationCallbackWrapper;
import com.minonia.android.features.logout.LogOutTaskFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only metadata here; get() holds no instance and makes a new callback each
 * time.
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
public final class LogoutCallbackImpl_Factory implements Factory {
  public final Provider<LogOutTaskFactory> logOutTaskFactoryProvider;

  public final Provider<AuthenticationCallbackWrapper> authenticationCallbackWrapperProvider;

  public LogoutCallbackImpl_Factory(Provider<LogOutTaskFactory> logOutTaskFactoryProvider,
      Provider<AuthenticationCallbackWrapper> authenticationCallbackWrapperProvider) {
    this.logOutTaskFactoryProvider = logOutTaskFactoryProvider;
    this.authenticationCallbackWrapperProvider = authenticationCallbackWrapperProvider;
  }

  @Override
  public final Object get() {
    // The log-out task factory is resolved before the callback wrapper; an exception from either
    // leaves no callback created.
    return new LogoutCallbackImpl(logOutTaskFactoryProvider.get(), authenticationCallbackWrapperProvider.get());
  }
}
