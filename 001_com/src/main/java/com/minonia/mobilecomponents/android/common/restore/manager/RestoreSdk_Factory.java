/*
 * Dagger factory for RestoreSdk, built from a Log provider and a RestoreManager provider. get()
 * asks each provider for a value and passes both to the RestoreSdk constructor.
 */
package com.minonia.mobilecomponents.android.common.restore.manager;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RestoreSdk_Factory implements Factory<RestoreSdk> {
  public final Provider<Log> logProvider;

  /**
   * This field uses Dagger's own Provider type, while the log field uses the javax.inject one.
   */
  public final dagger.internal.Provider<RestoreManager> restoreManagerProvider;

  /**
   * The constructor takes the manager provider first, whereas get() passes the log first. Callers
   * of this constructor must follow this order, not RestoreSdk's.
   */
  public RestoreSdk_Factory(dagger.internal.Provider<RestoreManager> restoreManagerProvider,
      Provider<Log> logProvider) {
    this.logProvider = logProvider;
    this.restoreManagerProvider = restoreManagerProvider;
  }

  @Override
  public final RestoreSdk get() {
    return new RestoreSdk(logProvider.get(), restoreManagerProvider.get());
  }
}
