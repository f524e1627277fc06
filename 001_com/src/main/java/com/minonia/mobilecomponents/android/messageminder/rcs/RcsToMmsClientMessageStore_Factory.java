/*
 * Dagger factory that builds RcsToMmsClientMessageStore, reading each of its ten dependencies from
 * a provider on every get() call. The content-values provider is handled differently from the
 * rest. It is held as a raw Provider and passed to the store unresolved, because the store calls
 * get() on it each time it fills a row or an address, and needs a separate ContentValues for each.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;

import com.minonia.android.di.ModelLibraryModule_ProvideContentValuesFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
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
public final class RcsToMmsClientMessageStore_Factory implements Factory<RcsToMmsClientMessageStore> {
  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public final Provider<MmConfigurable> mmConfigurableProvider;

  public final Provider<UriUtils> uriUtilsProvider;

  /**
   * A raw type, so its element type is not checked here; the store's constructor takes it as a
   * Provider of ContentValues.
   */
  public final Provider contentValuesProvider;

  public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  public final Provider<MediaMetadataRetriever> mediaMetadataRetrieverProvider;

  public final Provider<ThreadIdGenerator> threadIdGeneratorProvider;

  public final Provider<RcsMessageHelper> rcsMessageHelperProvider;

  public RcsToMmsClientMessageStore_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<UriUtils> uriUtilsProvider,
      Provider contentValuesProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<MediaMetadataRetriever> mediaMetadataRetrieverProvider,
      Provider<ThreadIdGenerator> threadIdGeneratorProvider,
      Provider<RcsMessageHelper> rcsMessageHelperProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.mediaMetadataRetrieverProvider = mediaMetadataRetrieverProvider;
    this.threadIdGeneratorProvider = threadIdGeneratorProvider;
    this.rcsMessageHelperProvider = rcsMessageHelperProvider;
  }

  @Override
  public RcsToMmsClientMessageStore get() {
    // Arguments follow the constructor's parameter order. Nothing is cached, so the singleton
    // scope in the metadata is kept by the component wrapping this factory, not by get().
    return new RcsToMmsClientMessageStore(logProvider.get(), contentResolverProvider.get(), fileOutputStreamFactoryProvider.get(), mmConfigurableProvider.get(), uriUtilsProvider.get(), contentValuesProvider, rcsFeatureVerifierProvider.get(), mediaMetadataRetrieverProvider.get(), threadIdGeneratorProvider.get(), rcsMessageHelperProvider.get());
  }
}
