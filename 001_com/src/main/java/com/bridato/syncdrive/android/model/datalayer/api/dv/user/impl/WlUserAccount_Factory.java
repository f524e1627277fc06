/*
 * Builds a WlUserAccount on each get() call. Log, TextUtils, PreferencesEndPoint, ApiConfigManager
 * and AnalyticsService are resolved into values at that moment. The coroutine factory is turned
 * into a context provider through SdkHelpers.createContextProvider. The remaining four providers
 * are handed over unresolved, so WlUserAccount decides when, or whether, to ask them for values.
 * Arguments are matched to WlUserAccount's constructor by position.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mockable.android.text.TextUtils;

import app.sdk.helpers.SdkHelpers;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This only records the binding's scope. get() below always creates a new WlUserAccount, so reuse
 * depends on the caller of this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WlUserAccount_Factory implements Factory<WlUserAccount> {
  public final Provider<Log> logProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  // This is a raw provider passed to WlUserAccount as it is, without calling get(), so its value
  // is fetched later inside WlUserAccount.
  public final Provider delegateFactory;

  // This is passed unresolved along with remoteFileRequestBuilderFactory and dependencyProvider,
  // which defers creating those objects until WlUserAccount needs them.
  public final Provider<com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi> dvApiFactory;

  public final Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder> remoteFileRequestBuilderFactory;

  // This is a raw provider, also forwarded without being resolved.
  public final Provider dependencyProvider;

  // A Provider returns Object, hence the cast in get(). Its delegate must be set before
  // get() is called.
  public final Provider apiConfigManagerProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  // This is a factory, not a Provider, and get() converts it with SdkHelpers.createContextProvider
  // on every call.
  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

  // The constructor only stores its arguments. No provider is called here, so a provider whose
  // delegate is set later can still be passed in.
  public WlUserAccount_Factory(Provider<Log> logProvider, Provider<TextUtils> textUtilsProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider delegateFactory,
      Provider<com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi> dvApiFactory,
      Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder> remoteFileRequestBuilderFactory,
      Provider dependencyProvider, Provider apiConfigManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      CoroutineContextProvider_Factory coroutineContextProviderFactory) {
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.delegateFactory = delegateFactory;

    this.dvApiFactory = dvApiFactory;
    this.remoteFileRequestBuilderFactory = remoteFileRequestBuilderFactory;
    this.dependencyProvider = dependencyProvider;

    this.apiConfigManagerProvider = apiConfigManagerProvider;

    this.analyticsServiceProvider = analyticsServiceProvider;
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
  }

  @Override
  public final WlUserAccount get() {
    // The resolved values and the unresolved providers are interleaved in the order
    // WlUserAccount's constructor expects, and apiConfigManagerProvider is resolved and cast here.
    return new WlUserAccount(logProvider.get(),
        textUtilsProvider.get(),
        preferencesEndPointProvider.get(),
        delegateFactory,
        dvApiFactory, remoteFileRequestBuilderFactory, dependencyProvider,
        (ApiConfigManager)apiConfigManagerProvider.get(),
        analyticsServiceProvider.get(), SdkHelpers.createContextProvider(coroutineContextProviderFactory));
  }
}
