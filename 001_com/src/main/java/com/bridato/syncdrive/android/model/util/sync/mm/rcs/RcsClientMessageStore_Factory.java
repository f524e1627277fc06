/*
 * Dagger factory that builds RcsClientMessageStore from thirteen injected providers. It holds the
 * providers and resolves them only when get() runs. Every dependency is passed as a resolved
 * instance, except the ContentValues provider, which goes to the store unresolved so that the
 * store can ask it for values each time it builds a row.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileStreamFactory;
import com.bridato.syncdrive.android.model.util.MimeTypeMap;
import com.bridato.syncdrive.android.model.util.sync.mm.ThreadIdGenerator;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.Factory;

/**
 * Each field holds one constructor dependency; none of them is resolved at construction.
 */
public final class RcsClientMessageStore_Factory implements Factory<RcsClientMessageStore> {
  public final javax.inject.Provider<Log> logProvider;

  public final javax.inject.Provider<ContentResolver> resolverProvider;

  public final javax.inject.Provider<UriUtils> utilsProvider;

  /**
   * Kept as a provider and handed to the store as is, not resolved here.
   */
  public final javax.inject.Provider<ContentValues> contentValuesProvider;

  public final javax.inject.Provider<ApiConfigManager> configManagerProvider;

  public final javax.inject.Provider<ThreadIdGenerator> threadIdGeneratorProvider;

  public final javax.inject.Provider<RcsFeatureVerifier> featureVerifierProvider;

  public final javax.inject.Provider<DataStorage> dataStorageProvider;

  public final javax.inject.Provider<FileStreamFactory> fileStreamFactoryProvider;

  public final javax.inject.Provider<Equivalences> equivalencesProvider;

  public final javax.inject.Provider<RcsMessageStateStoreImpl> messageStateStoreProvider;

  public final javax.inject.Provider<MimeTypeMap> mimeTypeMapProvider;

  public final javax.inject.Provider<RcsThreadUtil> threadUtilProvider;

  /**
   * Only stores the providers and calls none of them, so construction doesn't depend on when the
   * dependencies become available.
   */
  public RcsClientMessageStore_Factory(final javax.inject.Provider<Log> logProvider,
      final javax.inject.Provider<ContentResolver> resolverProvider,
      final javax.inject.Provider<UriUtils> utilsProvider,
      final javax.inject.Provider<ContentValues> contentValuesProvider,
      final javax.inject.Provider<ApiConfigManager> configManagerProvider,
      final javax.inject.Provider<ThreadIdGenerator> threadIdGeneratorProvider,
      final javax.inject.Provider<RcsFeatureVerifier> featureVerifierProvider,
      final javax.inject.Provider<DataStorage> dataStorageProvider,
      final javax.inject.Provider<FileStreamFactory> fileStreamFactoryProvider,
      final javax.inject.Provider<Equivalences> equivalencesProvider,
      final javax.inject.Provider<RcsMessageStateStoreImpl> messageStateStoreProvider,
      final javax.inject.Provider<MimeTypeMap> mimeTypeMapProvider,
      final javax.inject.Provider<RcsThreadUtil> threadUtilProvider) {
    this.logProvider = logProvider;
    this.resolverProvider = resolverProvider;
    this.utilsProvider = utilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.configManagerProvider = configManagerProvider;
    this.threadIdGeneratorProvider = threadIdGeneratorProvider;
    this.featureVerifierProvider = featureVerifierProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.fileStreamFactoryProvider = fileStreamFactoryProvider;
    this.equivalencesProvider = equivalencesProvider;
    this.messageStateStoreProvider = messageStateStoreProvider;
    this.mimeTypeMapProvider = mimeTypeMapProvider;
    this.threadUtilProvider = threadUtilProvider;
  }

  @Override
  public RcsClientMessageStore get() {
    // The argument order must follow the RcsClientMessageStore constructor, because several of its
    // parameters are not checked by type alone.
    return new RcsClientMessageStore(logProvider.get(), resolverProvider.get(), utilsProvider.get(), contentValuesProvider, configManagerProvider.get(), threadIdGeneratorProvider.get(), featureVerifierProvider.get(), dataStorageProvider.get(), fileStreamFactoryProvider.get(), equivalencesProvider.get(), messageStateStoreProvider.get(), mimeTypeMapProvider.get(), threadUtilProvider.get());
  }
}
