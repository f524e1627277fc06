/*
 * Binds ClientSyncPreferences to its implementation. get() resolves a ClientSyncPreferencesImpl
 * from the provider, passes it through the module's provideClientSyncPreferencesImpl, checks the
 * outcome for null and returns it. Nothing is stored between calls, so this factory does not
 * itself enforce the sharing that the Singleton scope metadata names.
 */
package com.minonia.android.clientsync.di;

import javax.inject.Provider;

import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl;
import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl_Factory;
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory implements Factory {
  public final ClientSyncHelperModule module;

  public final Provider clientSyncPreferencesImplProvider;

  public ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory(
      ClientSyncHelperModule module,
      Provider clientSyncPreferencesImplProvider) {
    this.module = module;
    this.clientSyncPreferencesImplProvider = clientSyncPreferencesImplProvider;
  }

  @Override
  public final Object get() {
    ClientSyncPreferencesImpl clientSyncPreferencesImpl = (ClientSyncPreferencesImpl) clientSyncPreferencesImplProvider.get();
    ClientSyncPreferences clientSyncPreferences = module.provideClientSyncPreferencesImpl(clientSyncPreferencesImpl);
    // A null from the module method ends in a NullPointerException here instead of reaching the
    // consumer.
    Preconditions.checkNotNullFromProvides(clientSyncPreferences);
    return clientSyncPreferences;
  }
}
