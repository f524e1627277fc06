/*
 * Supplies the PreferencesEndPoint binding. get() pulls an implementation from the injected
 * provider, lets the module turn it into the interface type, and returns that after a non-null
 * check. The binding is marked singleton-scoped and unqualified.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvidePreferencesEndPointFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is a raw provider, so its get() returns Object and needs the cast in get() below.
   */
  public final Provider preferencesEndPointImplProvider;

  public CloudSdkModule_ProvidePreferencesEndPointFactory(CloudSdkModule module,
      Provider preferencesEndPointImplProvider) {
    this.module = module;
    this.preferencesEndPointImplProvider = preferencesEndPointImplProvider;
  }

  @Override
  public final Object get() {
    // A ClassCastException arises here if the provider hands back anything other than a
    // PreferencesEndPointImpl.
    PreferencesEndPoint preferencesEndPoint = module.providePreferencesEndPoint(
        (PreferencesEndPointImpl) preferencesEndPointImplProvider.get());
    // A null from the module's provide method fails here with NullPointerException instead of
    // reaching an injection site.
    Preconditions.checkNotNullFromProvides(preferencesEndPoint);
    return preferencesEndPoint;
  }
}
