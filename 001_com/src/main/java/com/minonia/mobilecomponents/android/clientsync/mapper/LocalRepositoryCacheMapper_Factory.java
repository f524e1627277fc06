/*
 * Dagger factory creating a LocalRepositoryCacheMapper from a log provider. No scope is recorded,
 * so each get() builds a new mapper.
 */
package com.minonia.mobilecomponents.android.clientsync.mapper;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalRepositoryCacheMapper_Factory implements Factory<LocalRepositoryCacheMapper> {
   public final Provider<Log> logProvider;

   public LocalRepositoryCacheMapper_Factory(Provider<Log> logProvider) {
      this.logProvider = logProvider;
   }

   @Override
   public final LocalRepositoryCacheMapper get() {
      // The log is fetched from its provider on every call, not captured when the factory is
      // constructed.
      return new LocalRepositoryCacheMapper(this.logProvider.get());
   }
}
