/*
 * Builds ATPAuthenticationManagerImpl objects for Dagger from thirteen providers held in fields.
 * The constructor only stores the providers, and nothing is resolved until get() runs. get() then
 * pulls a value from each provider in the manager constructor's argument order and passes it on.
 * The context is the one exception: its provider object itself is handed to the manager, so the
 * manager resolves it.
 */
package com.minonia.android.authentication.atp;

import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope metadata does not make get() cache anything. Each get() call constructs a
 * new manager, so having a single instance depends on whatever wraps this factory.
 */
@DaggerGenerated
@QualifierMetadata({"javax.inject.Named"})
@ScopeMetadata("javax.inject.Singleton")
public final class ATPAuthenticationManagerImpl_Factory implements Factory<ATPAuthenticationManagerImpl> {
  public final Provider<AtpHelper> helperProvider;

  // Provider lets this dependency be wired before its real provider exists. Its get()
  // returns a plain Object, which is why the call in get() casts it to ApiConfigManager.
  public final Provider apiConfigManagerProvider;

  public final Provider<Log> logProvider;

  // This provider is untyped like apiConfigManagerProvider, but it is never resolved here; get()
  // passes it on unchanged.
  public final Provider contextProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<ThreadUtils> threadUtilsProvider;

  public final Provider<AuthFallback> authFallbackProvider;

  public final Provider<AuthenticationSdk> authenticationSdkProvider;

  public final Provider<AtpConfiguration> atpConfigurationProvider;

  public final Provider<AtpCondition> atpConditionProvider;

  public final Provider<SncConfigFetcher> sncConfigFetcherProvider;

  public final Provider<AtpAuthAnalyticsEvent> atpAuthAnalyticsEventProvider;

  // Parameter order matches the field order and the argument order in get(). Keeping the three
  // aligned matters because apiConfigManagerProvider and contextProvider are both raw Provider, so
  // the compiler would not catch the two being swapped.
  public ATPAuthenticationManagerImpl_Factory(Provider<AtpHelper> helperProvider,
      Provider apiConfigManagerProvider, Provider<Log> logProvider,
      Provider contextProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<ThreadUtils> threadUtilsProvider,
      Provider<AuthFallback> authFallbackProvider,
      Provider<AuthenticationSdk> authenticationSdkProvider,
      Provider<AtpConfiguration> atpConfigurationProvider,
      Provider<AtpCondition> atpConditionProvider,
      Provider<SncConfigFetcher> sncConfigFetcherProvider,
      Provider<AtpAuthAnalyticsEvent> atpAuthAnalyticsEventProvider) {
    this.helperProvider = helperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.authFallbackProvider = authFallbackProvider;
    this.authenticationSdkProvider = authenticationSdkProvider;
    this.atpConfigurationProvider = atpConfigurationProvider;
    this.atpConditionProvider = atpConditionProvider;
    this.sncConfigFetcherProvider = sncConfigFetcherProvider;
    this.atpAuthAnalyticsEventProvider = atpAuthAnalyticsEventProvider;
  }

  @Override
  public ATPAuthenticationManagerImpl get() {
    // Every provider except contextProvider is resolved once per call, so an unscoped provider
    // gives fresh dependencies to each new manager. The cast throws ClassCastException if the
    // untyped provider returns anything other than an ApiConfigManager.
    return new ATPAuthenticationManagerImpl(helperProvider.get(), (ApiConfigManager) apiConfigManagerProvider.get(), logProvider.get(), contextProvider, authenticationStorageProvider.get(), textUtilsProvider.get(), threadUtilsProvider.get(), authFallbackProvider.get(), authenticationSdkProvider.get(), atpConfigurationProvider.get(), atpConditionProvider.get(), sncConfigFetcherProvider.get(), atpAuthAnalyticsEventProvider.get());
  }
}
