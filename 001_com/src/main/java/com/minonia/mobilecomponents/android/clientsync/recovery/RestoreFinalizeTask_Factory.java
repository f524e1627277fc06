/*
 * Supplies RestoreFinalizeTask instances to Dagger, building a new task on each get() call.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.android.network.dagger.CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestoreFinalizeTask_Factory implements Factory<RestoreFinalizeTask> {
  /**
   * Held without a type argument, so nothing in this class fixes what kind of object it supplies.
   */
  public final Provider recoveryApiProvider;

  public final Provider<ClientSyncConfigurable> configurableProvider;

  public final Provider<ClientSyncPreferences> preferencesProvider;

  public RestoreFinalizeTask_Factory(
      final Provider recoveryApiProvider,
      final Provider<ClientSyncConfigurable> configurableProvider,
      final Provider<ClientSyncPreferences> preferencesProvider) {
    this.recoveryApiProvider = recoveryApiProvider;
    this.configurableProvider = configurableProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RestoreFinalizeTask get() {
    // The recovery API provider is passed on as a Provider without being resolved, while the
    // configurable and preferences providers are each resolved to an instance here.
    return new RestoreFinalizeTask(recoveryApiProvider, configurableProvider.get(), preferencesProvider.get());
  }
}
