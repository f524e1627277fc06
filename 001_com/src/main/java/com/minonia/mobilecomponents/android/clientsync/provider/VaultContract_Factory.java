/*
 * Dagger factory that builds a VaultContract from context and UriUtils providers. Singleton scope
 * is recorded in metadata, and each nested contract class's factory obtains its VaultContract
 * through a provider of this type.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;

import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VaultContract_Factory implements Factory<VaultContract> {
   public final Provider<Context> contextProvider;
   public final Provider<UriUtils> uriUtilsProvider;

   public VaultContract_Factory(Provider<Context> contextProvider, Provider<UriUtils> uriUtilsProvider) {
      this.contextProvider = contextProvider;
      this.uriUtilsProvider = uriUtilsProvider;
   }

   @Override
   public final VaultContract get() {
      // Each call builds a new contract; nothing here caches it.
      return new VaultContract(this.contextProvider.get(), this.uriUtilsProvider.get());
   }
}
