/*
 * Dagger factory producing a StartSyncAdapter from log, context and intent-factory providers. The
 * scope metadata is empty, so the adapter is unscoped and each get() yields a new one.
 */
package com.minonia.mobilecomponents.android.clientsync.features.sync;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartSyncAdapter_Factory implements Factory<StartSyncAdapter> {
   public final Provider<Context> contextProvider;
   public final Provider<IntentFactory> intentFactoryProvider;
   public final Provider<Log> logProvider;

   public StartSyncAdapter_Factory(Provider<Log> logProvider, Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider) {
      this.logProvider = logProvider;
      this.contextProvider = contextProvider;
      this.intentFactoryProvider = intentFactoryProvider;
   }

   @Override
   public final StartSyncAdapter get() {
      // Providers are asked in the adapter's constructor order: log first, then context, then the
      // intent factory.
      return new StartSyncAdapter(this.logProvider.get(), this.contextProvider.get(), this.intentFactoryProvider.get());
   }
}
