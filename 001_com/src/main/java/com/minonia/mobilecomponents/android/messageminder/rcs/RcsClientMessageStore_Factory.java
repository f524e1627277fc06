/*
 * Builds RcsClientMessageStore instances for Dagger, using one provider per constructor argument.
 * get() resolves each provider when it is called, with two exceptions. The ContentValues provider
 * is passed through unresolved, so the store can draw a fresh ContentValues for each message.
 * MimeTypeMap is created directly with new, not through its factory field.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;

import com.minonia.android.di.ModelLibraryModule_ProvideContentValuesFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap_Factory;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded only as metadata; this factory builds a new store on every get(), so
 * any caching has to come from whatever wraps it.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RcsClientMessageStore_Factory implements Factory<RcsClientMessageStore> {
  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<UriUtils> uriUtilsProvider;

  /**
   * Raw Provider type; it reaches the store as its Provider<ContentValues>.
   */
  public final Provider contentValuesProvider;

  public final Provider<MmConfigurable> mmConfigurableProvider;

  public final Provider<ThreadIdGenerator> threadIdGeneratorProvider;

  public final Provider<RcsFeatureVerifier> featureVerifierProvider;

  public final Provider<FileStreamFactory> fileStreamFactoryProvider;

  public final Provider<Equivalences> equivalencesProvider;

  public final Provider<RcsMessageStateStoreImpl> messageStateStoreProvider;

  public final MimeTypeMap_Factory mimeTypeMapProvider;

  public final Provider<RcsThreadUtil> threadUtilProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public RcsClientMessageStore_Factory(
      Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<UriUtils> uriUtilsProvider,
      Provider contentValuesProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ThreadIdGenerator> threadIdGeneratorProvider,
      Provider<RcsFeatureVerifier> featureVerifierProvider,
      Provider<FileStreamFactory> fileStreamFactoryProvider,
      Provider<Equivalences> equivalencesProvider,
      Provider<RcsMessageStateStoreImpl> messageStateStoreProvider,
      MimeTypeMap_Factory mimeTypeMapProvider,
      Provider<RcsThreadUtil> threadUtilProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.threadIdGeneratorProvider = threadIdGeneratorProvider;
    this.featureVerifierProvider = featureVerifierProvider;
    this.fileStreamFactoryProvider = fileStreamFactoryProvider;
    this.equivalencesProvider = equivalencesProvider;
    this.messageStateStoreProvider = messageStateStoreProvider;
    this.mimeTypeMapProvider = mimeTypeMapProvider;
    this.threadUtilProvider = threadUtilProvider;
  }

  @Override
  public RcsClientMessageStore get() {
    // Every call resolves each dependency provider again and constructs a new store.
    return new RcsClientMessageStore(
        logProvider.get(),
        contentResolverProvider.get(),
        uriUtilsProvider.get(),
        contentValuesProvider,
        mmConfigurableProvider.get(),
        threadIdGeneratorProvider.get(),
        featureVerifierProvider.get(),
        fileStreamFactoryProvider.get(),
        equivalencesProvider.get(),
        messageStateStoreProvider.get(),
        new MimeTypeMap(),
        threadUtilProvider.get());
  }
}
