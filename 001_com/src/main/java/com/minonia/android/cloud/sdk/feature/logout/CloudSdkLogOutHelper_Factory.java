/*
 * Builds CloudSdkLogOutHelper for Dagger from twenty-one providers given to the constructor.
 * Construction only stores them. get() calls get() on fifteen of them, casts the raw ones' results
 * to the helper's parameter types, and passes the other six to the helper unresolved. Because the
 * factory builds a new helper on each call, the fifteen resolved values are fetched again every
 * time, while the six pass-through providers are the same objects for every helper built.
 */
package com.minonia.android.cloud.sdk.feature.logout;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper_Factory;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideLogOutClearableFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService_Factory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

/**
 * The scope metadata marks the binding as singleton-scoped, yet get() itself creates a new helper
 * on every call. A single shared instance therefore depends on whatever wraps this factory caching
 * its result. The Named qualifier metadata records that at least one parameter is bound under a
 * name.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CloudSdkLogOutHelper_Factory implements Factory<CloudSdkLogOutHelper> {
  public final Provider<Log> logProvider;

  public final Provider<Context> context;

  // Provider entries are placeholders that break dependency cycles. Their delegate must be
  // set before get() runs, or Dagger throws IllegalStateException.
  public final Provider apiConfigManager;

  public final Provider syncConfigurationPrefHelper;

  public final Provider<PreferencesEndPoint> preferencesEndPoint;

  public final Provider<PreferenceManager> preferenceManager;

  // Passed to the helper as the provider object itself, as are accountProvider, syncProvider,
  // cacheProvider, backupProvider and clearableProvider. get() never calls get() on these six.
  public final Provider storageProvider;

  public final Provider<LocalFileDao> localFileDao;

  public final Provider<SearchQueryResultHelper> searchQueryResultHelper;

  public final Provider<RcsFeatureVerifier> rcsFeatureVerifier;

  public final Provider accountProvider;

  public final Provider syncProvider;

  public final Provider cacheProvider;

  // Resolved on every get(), so each helper receives whatever SharedPreferences the provider
  // yields at that call.
  public final Provider<SharedPreferences> sharedPreferences;

  public final Provider backupProvider;

  public final Provider clearableProvider;

  public final Provider<LocalBroadcastManager> localBroadcastManager;

  // A raw provider whose result is cast to UsageManager in get(). A value of any other type fails
  // there with ClassCastException, before the helper is constructed.
  public final Provider usageManager;

  public final Provider<AndroidAccountHelper> androidAccountHelper;

  // A raw provider, resolved in get() and cast to ThumbnailService.
  public final Provider thumbnailService;

  // A raw provider whose result is cast to a raw Set. The element type is not checked when the
  // helper receives it, so a wrong element type only shows up when an element is used as a
  // specific type.
  public final Provider clearableSet;

  // Only assigns fields and calls no get(), so building this factory never creates a dependency.
  // Providers handed in here may still be unwired, as long as they are wired before get() runs.
  public CloudSdkLogOutHelper_Factory(Provider<Log> logProvider, Provider<Context> context,
      Provider apiConfigManager, Provider syncConfigurationPrefHelper,
      Provider<PreferencesEndPoint> preferencesEndPoint,
      Provider<PreferenceManager> preferenceManager, Provider storageProvider,
      Provider<LocalFileDao> localFileDao, Provider<SearchQueryResultHelper> searchQueryResultHelper,
      Provider<RcsFeatureVerifier> rcsFeatureVerifier,
      Provider accountProvider,
      Provider syncProvider,
      Provider cacheProvider,
      Provider<SharedPreferences> sharedPreferences,
      Provider backupProvider,
      Provider clearableProvider,
      Provider<LocalBroadcastManager> localBroadcastManager, Provider usageManager,
      Provider<AndroidAccountHelper> androidAccountHelper, Provider thumbnailService,
      Provider clearableSet) {
    this.logProvider = logProvider;
    this.context = context;
    this.apiConfigManager = apiConfigManager;
    this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
    this.preferencesEndPoint = preferencesEndPoint;
    this.preferenceManager = preferenceManager;
    this.storageProvider = storageProvider;
    this.localFileDao = localFileDao;
    this.searchQueryResultHelper = searchQueryResultHelper;
    this.rcsFeatureVerifier = rcsFeatureVerifier;
    this.accountProvider = accountProvider;
    this.syncProvider = syncProvider;
    this.cacheProvider = cacheProvider;
    this.sharedPreferences = sharedPreferences;
    this.backupProvider = backupProvider;
    this.clearableProvider = clearableProvider;
    this.localBroadcastManager = localBroadcastManager;
    this.usageManager = usageManager;
    this.androidAccountHelper = androidAccountHelper;
    this.thumbnailService = thumbnailService;
    this.clearableSet = clearableSet;
  }

  // Arguments are evaluated left to right, so dependencies are created in that order. Every
  // non-provider dependency is resolved again on each call. Any Provider not yet wired
  // throws here.
  @Override
  public CloudSdkLogOutHelper get() {
    // Some dependencies are handed over as providers and resolved later by the helper
    return new CloudSdkLogOutHelper(logProvider.get(), context.get(), (ApiConfigManager) apiConfigManager.get(), (SyncConfigurationPrefHelper) syncConfigurationPrefHelper.get(), preferencesEndPoint.get(), preferenceManager.get(), storageProvider, localFileDao.get(), (SearchQueryResultHelper) searchQueryResultHelper.get(), rcsFeatureVerifier.get(), accountProvider, syncProvider, cacheProvider, sharedPreferences.get(), backupProvider, clearableProvider, localBroadcastManager.get(), (UsageManager) usageManager.get(), androidAccountHelper.get(), (ThumbnailService) thumbnailService.get(), (Set) clearableSet.get());
  }
}
