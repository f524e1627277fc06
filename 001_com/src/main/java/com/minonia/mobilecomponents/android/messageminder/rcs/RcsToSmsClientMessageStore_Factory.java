/*
 * Dagger factory that builds RcsToSmsClientMessageStore from eight providers, one per constructor
 * argument, in constructor order. The Singleton scope is recorded here only as metadata. get()
 * itself constructs a new store on every call.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;

import com.minonia.android.di.ModelLibraryModule_ProvideContentValuesFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RcsToSmsClientMessageStore_Factory implements Factory<RcsToSmsClientMessageStore> {
  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<MmConfigurable> configurableProvider;

  public final Provider<UriUtils> utilsProvider;

  /**
   * This is left as a raw Provider because the store's constructor takes the provider itself
   * rather than a resolved ContentValues. get() passes it through without calling it.
   */
  public final Provider contentValuesProvider;

  public final Provider<RcsFeatureVerifier> verifierProvider;

  public final Provider<ThreadIdGenerator> threadIdGeneratorProvider;

  public final Provider<RcsMessageHelper> messageHelperProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get().
   */
  public RcsToSmsClientMessageStore_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<MmConfigurable> configurableProvider, Provider<UriUtils> utilsProvider,
      Provider contentValuesProvider,
      Provider<RcsFeatureVerifier> verifierProvider,
      Provider<ThreadIdGenerator> threadIdGeneratorProvider,
      Provider<RcsMessageHelper> messageHelperProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.configurableProvider = configurableProvider;
    this.utilsProvider = utilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.verifierProvider = verifierProvider;
    this.threadIdGeneratorProvider = threadIdGeneratorProvider;
    this.messageHelperProvider = messageHelperProvider;
  }

  @Override
  public RcsToSmsClientMessageStore get() {
    // Each provider except contentValuesProvider is resolved on this call. Repeated calls
    // therefore ask each provider again and return distinct store instances.
    return new RcsToSmsClientMessageStore(logProvider.get(), contentResolverProvider.get(), configurableProvider.get(), utilsProvider.get(), contentValuesProvider, verifierProvider.get(), threadIdGeneratorProvider.get(), messageHelperProvider.get());
  }
}
