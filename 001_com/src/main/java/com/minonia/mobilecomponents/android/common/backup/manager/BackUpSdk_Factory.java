/*
 * Dagger factory that builds a BackUpSdk from the BackUpManager its provider returns. It is
 * unscoped, so each get() call creates a new BackUpSdk.
 */
package com.minonia.mobilecomponents.android.common.backup.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackUpSdk_Factory implements Factory<BackUpSdk> {
  public final Provider<BackUpManager> backUpManagerProvider;

  public BackUpSdk_Factory(Provider<BackUpManager> backUpManagerProvider) {
    this.backUpManagerProvider = backUpManagerProvider;
  }

  @Override
  public final BackUpSdk get() {
    // Singleton scoping of BackUpManager decides whether repeated calls share one manager.
    return new BackUpSdk(backUpManagerProvider.get());
  }
}
