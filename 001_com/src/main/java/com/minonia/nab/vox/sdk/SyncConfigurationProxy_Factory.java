/*
 * Dagger Factory that builds a SyncConfigurationProxy from two providers and calls both only
 * inside get(). Each call yields a new proxy, even though the scope metadata names Singleton.
 */
package com.minonia.nab.vox.sdk;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncConfigurationProxy_Factory implements Factory<SyncConfigurationProxy> {
  /**
   * Supplied through a Provider to break a dependency cycle, so get() must cast its untyped
   * result.
   */
  public final Provider apiConfigManagerProvider;

  public final Provider<NabUtil> nabUtilProvider;

  public SyncConfigurationProxy_Factory(
      Provider apiConfigManagerProvider, Provider<NabUtil> nabUtilProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
  }

  @Override
  public final SyncConfigurationProxy get() {
    // The untyped provider's result is cast before construction, so a binding of the wrong type
    // fails here with ClassCastException.
    return new SyncConfigurationProxy(
        (ApiConfigManager) apiConfigManagerProvider.get(), nabUtilProvider.get());
  }
}
