/*
 * Dagger factory for TimerManager. It holds one provider per constructor parameter, nine in all.
 * Each get() resolves every one of them and calls the constructor, so each call builds a new
 * TimerManager. The singleton scope named in the annotations is applied by the component, not
 * here. Unlike the StorageUpgradeNotificationUtil factory, this one resolves the FeatureManager at
 * once instead of passing it on as a provider.
 */
package com.bridato.syncdrive.android.model.util;

import android.app.AlarmManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TimerManager_Factory implements Factory<TimerManager> {
  public final Provider<Context> contextProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<Log> logProvider;

  public final Provider<DebugProperties> debugPropertiesProvider;

  public final Provider<AlarmManager> alarmManagerProvider;

  /**
   * Provider lets Dagger wire a dependency cycle. Its untyped get() result is cast in get()
   * below.
   */
  public final Provider apiConfigManagerProvider;

  public final Provider<Build> buildProvider;

  public final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  /**
   * Stores the providers without calling them; resolution waits until get().
   */
  public TimerManager_Factory(Provider<Context> contextProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<Log> logProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<AlarmManager> alarmManagerProvider, Provider apiConfigManagerProvider,
      Provider<Build> buildProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.logProvider = logProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.buildProvider = buildProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public final TimerManager get() {
    // The arguments follow the TimerManager constructor order, and all nine providers are resolved
    // on every call. A provider yielding something other than an ApiConfigManager fails at this
    // cast with a ClassCastException.
    return new TimerManager(contextProvider.get(), preferencesEndPointProvider.get(), logProvider.get(), debugPropertiesProvider.get(), alarmManagerProvider.get(), (ApiConfigManager) apiConfigManagerProvider.get(), buildProvider.get(), backgroundUploadAnalyticsProvider.get(), featureManagerProvider.get());
  }
}
