/*
 * Builds a UsageManagerImpl on each get() call from the stored providers. The constructor only
 * stores them, so nothing is resolved until get() runs. Most providers are resolved into values at
 * that point. The coroutine factory goes through SdkHelpers.createContextProvider, and the DvApi
 * provider is handed over unresolved. The constructor argument order in get() must match
 * UsageManagerImpl's constructor position for position.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import app.sdk.helpers.SdkHelpers;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope metadata only describes the binding. get() itself still calls new each time, so any
 * single-instance behaviour comes from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsageManagerImpl_Factory implements Factory<UsageManagerImpl> {
  public final Provider<Context> contextProvider;

  // The provider is raw, so its get() returns Object, and get() below casts the result to
  // AuthenticationManager.
  public final Provider authenticationManagerProvider;

  public final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  public final Provider<Log> logProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  // This is held as a factory rather than a Provider, and get() turns it into a context provider
  // through SdkHelpers.createContextProvider.
  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

  // This one is resolved with get() when the manager is built, unlike dvApiFactory, which is
  // passed as a provider.
  public final Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder> usageManagerReqestBuilderFactory;

  // The provider itself is passed to UsageManagerImpl, so a DvApi is looked up only when that
  // class asks for it.
  public final Provider<com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi> dvApiFactory;

  public UsageManagerImpl_Factory(Provider<Context> contextProvider, Provider authenticationManagerProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      CoroutineContextProvider_Factory coroutineContextProviderFactory,
      Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder> usageManagerReqestBuilderFactory,
      Provider<com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi> dvApiFactory) {
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;

    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;

    this.logProvider = logProvider;

    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
    this.usageManagerReqestBuilderFactory = usageManagerReqestBuilderFactory;
    this.dvApiFactory = dvApiFactory;
  }

  @Override
  public final UsageManagerImpl get() {
    // Each call resolves the providers afresh and builds a new UsageManagerImpl. Swapping two
    // same-typed arguments here would still compile but wire the wrong values.
    return new UsageManagerImpl(contextProvider.get(),
        (AuthenticationManager)authenticationManagerProvider.get(),
        serviceUnavailableHandlerProvider.get(),
        logProvider.get(),
        preferencesEndPointProvider.get(),
        SdkHelpers.createContextProvider(coroutineContextProviderFactory), usageManagerReqestBuilderFactory.get(),
        dvApiFactory);
  }
}
