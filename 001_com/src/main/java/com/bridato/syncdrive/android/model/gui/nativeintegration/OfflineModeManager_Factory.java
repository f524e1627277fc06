/*
 * Dagger factory that builds an OfflineModeManager from eight providers. Each get() call
 * constructs a fresh instance, because no instance is cached here. Every dependency is resolved
 * with get() at construction except the IntentActivityManager provider. That provider is passed
 * through unresolved, so the manager fetches that object at each use.
 */
package com.bridato.syncdrive.android.model.gui.nativeintegration;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/**
 * Uses the raw Provider type, hence the suppressed unchecked and rawtypes warnings and the Object
 * return of get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineModeManager_Factory implements Provider {
  // The providers themselves are stored, not their values, so dependencies are looked up only when
  // get() runs.
  public final Provider<Context> contextProvider;

  public final Provider<IntentActivityManager> intentActivityManagerProvider;

  public final Provider<Reachability> reachabilityProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<Log> logProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<HandlerFactory> handlerFactoryProvider;

  public OfflineModeManager_Factory(Provider<Context> contextProvider,
      Provider<IntentActivityManager> intentActivityManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider, Provider<Log> logProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<HandlerFactory> handlerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentActivityManagerProvider = intentActivityManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.logProvider = logProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.handlerFactoryProvider = handlerFactoryProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the OfflineModeManager constructor: context, IntentActivityManager
    // provider, reachability, authentication storage, log, preference manager, looper utils,
    // handler factory.
    return new OfflineModeManager(contextProvider.get(), intentActivityManagerProvider, reachabilityProvider.get(), authenticationStorageProvider.get(), logProvider.get(), preferenceManagerProvider.get(), looperUtilsProvider.get(), handlerFactoryProvider.get());
  }
}
