/*
 * Dagger factory that builds TelephonyState objects in two steps. It first calls the constructor,
 * then injects the build field. The Build value ends up set twice, from two separate providers,
 * and the second assignment wins.
 */
package com.minonia.android.networkmanager.transport.listeners;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.minonia.android.di.ModelLibraryModule_ProvidesMainLooperFactory;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TelephonyState_Factory implements Factory<TelephonyState> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<TelephonyManager> telephonyManagerProvider;

  public final Provider<android.os.Looper> mainLooperProvider;

  public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  public final Provider<Build> buildProvider;

  // This provider feeds the @Inject field of TelephonyState, while buildProvider feeds the
  // constructor argument.
  public final Provider<Build> memberBuildProvider;

  public TelephonyState_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<android.os.Looper> mainLooperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider, Provider<Build> buildProvider,
      Provider<Build> memberBuildProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.mainLooperProvider = mainLooperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    this.buildProvider = buildProvider;
    this.memberBuildProvider = memberBuildProvider;
  }

  @Override
  public TelephonyState get() {
    // The constructor logs and stores its arguments only. It reads no telephony state and
    // registers no receiver; listen3 does both.
    TelephonyState instance = new TelephonyState(contextProvider.get(), logProvider.get(), telephonyManagerProvider.get(), mainLooperProvider.get(), intentFilterFactoryProvider.get(), buildProvider.get());
    // Field injection runs after construction, so this value replaces the one the constructor
    // stored. It is the object listen3 later asks about the Android version to choose how to
    // register the receiver.
    instance.build = memberBuildProvider.get();
    return instance;
  }
}
