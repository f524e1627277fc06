package com.minonia.android.features.refinepaths;

import android.content.Context;
import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a new BackupPathHelper on every get(). The feature manager and the permission manager are
 * handed over as providers; every other dependency is resolved at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackupPathHelper_Factory implements Factory<BackupPathHelper> {
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<CoroutineContextProvider> contextPoolProvider;

  public final Provider<PermissionManager> permissionManagerProvider;

  public final Provider<Build> buildProvider;

  public BackupPathHelper_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<DataStorage> dataStorageProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Build> buildProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.logProvider = logProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public BackupPathHelper get() {
    return new BackupPathHelper(apiConfigManagerProvider.get(), featureManagerProvider, logProvider.get(),
        preferencesEndPointProvider.get(), gsonProvider.get(), contextProvider.get(), dataStorageProvider.get(),
        contextPoolProvider.get(), permissionManagerProvider, buildProvider.get());
  }
}
