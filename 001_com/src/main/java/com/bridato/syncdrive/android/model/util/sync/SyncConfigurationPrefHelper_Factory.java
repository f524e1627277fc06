/*
 * Dagger factory that builds a SyncConfigurationPrefHelper in two steps. It resolves the
 * constructor dependencies and calls the constructor, then sets the preferencesEndPoint field from
 * its own provider. Each get() returns a new instance, and nothing is cached even though the
 * metadata names a Singleton scope. namedProvider is passed on without being resolved.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncConfigurationPrefHelper_Factory implements Factory<SyncConfigurationPrefHelper> {
  public final Provider<Context> contextProvider;

  // A raw Provider whose value get() casts to ApiConfigManager.
  public final Provider apiConfigManagerProvider;

  public final Provider<Log> logProvider;

  // A raw Provider whose value get() casts to SyncUtils.
  public final Provider syncUtilsProvider;

  // A raw Provider whose value get() casts to CloudBackUpManager.
  public final Provider cloudBackUpManagerProvider;

  // Typed as javax.inject.Provider while the other providers use javax.inject.Provider. Both
  // are read through get().
  public final javax.inject.Provider<TimerManager> timerManagerProvider;

  // Handed to the constructor as the Provider object itself, so resolving it is left to
  // SyncConfigurationPrefHelper.
  public final Provider namedProvider;

  public final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  public final Provider<PreferencesEndPointImpl> preferencesEndPointProvider;

  // The constructor only stores its arguments; no provider is read until get().
  public SyncConfigurationPrefHelper_Factory(Provider<Context> contextProvider,
      Provider apiConfigManagerProvider, Provider<Log> logProvider,
      Provider syncUtilsProvider, Provider cloudBackUpManagerProvider,
      javax.inject.Provider<TimerManager> timerManagerProvider,
      Provider namedProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider,
      Provider<PreferencesEndPointImpl> preferencesEndPointProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.cloudBackUpManagerProvider = cloudBackUpManagerProvider;
    this.timerManagerProvider = timerManagerProvider;
    this.namedProvider = namedProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public final SyncConfigurationPrefHelper get() {
    // Argument order must match the constructor. Three Provider values are cast here and
    // fail with ClassCastException if wired to the wrong type.
    SyncConfigurationPrefHelper instance = new SyncConfigurationPrefHelper(contextProvider.get(), (ApiConfigManager) apiConfigManagerProvider.get(), logProvider.get(), (SyncUtils) syncUtilsProvider.get(), (CloudBackUpManager) cloudBackUpManagerProvider.get(), timerManagerProvider.get(), namedProvider, settingsDatabaseWrapperProvider.get());
    // Field injection happens after the constructor returns, so code that runs inside the
    // constructor cannot rely on preferencesEndPoint.
    instance.preferencesEndPoint = preferencesEndPointProvider.get();
    return instance;
  }
}
