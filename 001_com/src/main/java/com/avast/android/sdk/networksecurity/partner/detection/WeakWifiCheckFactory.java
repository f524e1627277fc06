/*
 * Dagger factory for the weak Wi-Fi settings NetworkDetector. Each get() takes the Context,
 * NetworkConnectionCheck and SdkLogs from their providers and a WeakWifiSettingResult from
 * WeakWifiSettingResultFactory. It hands them to DetectorModule.provideWeakWifiSettingsDetector
 * and throws rather than return null.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class WeakWifiCheckFactory implements Factory<NetworkDetector> {
  public final DetectorModule module;

  public final Provider<Context> contextProvider;

  public final Provider<NetworkConnectionCheck> settingsProvider;

  public final Provider<SdkLogs> certificateProvider;

  /**
   * A concrete factory, not a Provider, so each get() here also calls the module's
   * provideWeakWifiSettingResult through it.
   */
  public final WeakWifiSettingResultFactory weakWifiSettingResultFactory;

  public WeakWifiCheckFactory(DetectorModule module, Provider<Context> contextProvider,
      Provider<NetworkConnectionCheck> settingsProvider,
      Provider<SdkLogs> certificateProvider,
      WeakWifiSettingResultFactory weakWifiSettingResultFactory) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.certificateProvider = certificateProvider;
    this.weakWifiSettingResultFactory = weakWifiSettingResultFactory;
  }

  @Override
  public NetworkDetector get() {
    NetworkDetector detector = module.provideWeakWifiSettingsDetector(contextProvider.get(), settingsProvider.get(), certificateProvider.get(), weakWifiSettingResultFactory.get());
    Preconditions.checkNotNullFromProvides(detector);
    return detector;
  }
}
