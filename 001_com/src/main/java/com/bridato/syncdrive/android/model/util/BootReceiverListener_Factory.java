/*
 * Dagger factory for BootReceiverListener; each get() asks its three providers for a log,
 * SyncUtils and SyncConfigurationPrefHelper and constructs a new listener.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BootReceiverListener_Factory implements Factory<BootReceiverListener> {
  public final Provider<Log> logProvider;

  /**
   * A DelegateFactory can exist before its target is set, which Dagger uses to break dependency
   * cycles; get() fails until the delegate is set.
   */
  public final DelegateFactory<SyncUtils> syncUtilsProvider;

  public final DelegateFactory<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  /**
   * The log provider comes last here but first in the listener's constructor; get() passes the
   * values in the listener's order.
   */
  public BootReceiverListener_Factory(DelegateFactory<SyncUtils> syncUtilsProvider,
      DelegateFactory<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<Log> logProvider) {
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
  }

  @Override
  public final BootReceiverListener get() {
    return new BootReceiverListener(logProvider.get(), syncUtilsProvider.get(), syncConfigurationPrefHelperProvider.get());
  }
}
