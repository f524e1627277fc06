/*
 * Dagger factory that builds a BackupAttributeUtil from an ApiConfigManager and a Reachability. It
 * reads each from its provider on every get(), caches nothing, and so returns a new instance per
 * call. BackUpHelper_Factory calls it directly once for each BackUpHelper it builds.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.networkmanager.reachability.Reachability;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupAttributeUtil_Factory implements Factory<BackupAttributeUtil> {
  // A Provider yields Object, so get() casts the value to ApiConfigManager. A delegate of
  // another type fails with ClassCastException at that point.
  public final Provider apiConfigManagerProvider;

  public final Provider<Reachability> reachabilityProvider;

  public BackupAttributeUtil_Factory(Provider apiConfigManagerProvider,
      Provider<Reachability> reachabilityProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
  }

  // The ApiConfigManager cast runs first, so a mismatched binding fails before Reachability is
  // requested.
  @Override
  public final BackupAttributeUtil get() {
    ApiConfigManager apiConfigManager =
        (ApiConfigManager) apiConfigManagerProvider.get();
    Reachability reachability = reachabilityProvider.get();
    return new BackupAttributeUtil(apiConfigManager, reachability);
  }
}
