/*
 * Dagger factory that builds an RcsToSmsClientMessageStore from seven injected providers. The
 * constructor only stores the providers. Each get() call resolves six of them and hands the
 * ContentValues provider over unresolved, then returns a new store instance.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.mm.ThreadIdGenerator;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RcsToSmsClientMessageStore_Factory implements Factory {
   public final Provider<ApiConfigManager> apiConfigManagerProvider;
   public final Provider<ContentResolver> contentResolverProvider;
   /**
    * Kept as a Provider and never resolved here, unlike the other six fields.
    */
   public final Provider<ContentValues> contentValuesProvider;
   public final Provider<Log> logProvider;
   public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;
   public final Provider<ThreadIdGenerator> threadIdGeneratorProvider;
   public final Provider<UriUtils> uriUtilsProvider;

   /**
    * The parameter order differs from the field declaration order. It matches the argument order
    * used in get(). Providers are stored without null checks.
    */
   public RcsToSmsClientMessageStore_Factory(Provider<Log> logProvider, Provider<ContentResolver> contentResolverProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<UriUtils> uriUtilsProvider, Provider<ContentValues> contentValuesProvider, Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider, Provider<ThreadIdGenerator> threadIdGeneratorProvider) {
      this.logProvider = logProvider;
      this.contentResolverProvider = contentResolverProvider;
      this.apiConfigManagerProvider = apiConfigManagerProvider;
      this.uriUtilsProvider = uriUtilsProvider;
      this.contentValuesProvider = contentValuesProvider;
      this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
      this.threadIdGeneratorProvider = threadIdGeneratorProvider;
   }

   // The ContentValues provider is handed over as is, so the store can create fresh instances.
   @Override
   public Object get() {
      // Every call builds a new store and calls get() on the providers again. Whether stores share
      // a Log or ContentResolver therefore depends on how those providers are scoped.
      return new RcsToSmsClientMessageStore(this.logProvider.get(), this.contentResolverProvider.get(), this.apiConfigManagerProvider.get(), this.uriUtilsProvider.get(), this.contentValuesProvider, this.rcsFeatureVerifierProvider.get(), this.threadIdGeneratorProvider.get());
   }
}
