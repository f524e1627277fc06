/*
 * Dependency-injection factory that creates RcsToMmsClientMessageStore. The constructor stores one
 * Provider for each constructor argument of the store, and get() resolves them in the store's
 * argument order to build an instance. Every dependency is resolved with get() at build time
 * except the ContentValues provider. That one is handed over as a provider because the store asks
 * it for a ContentValues for each database row.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.sync.mm.ThreadIdGenerator;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw dagger Factory type, so get() is declared to return Object.
 */
public final class RcsToMmsClientMessageStore_Factory implements Factory {
    /**
     * Each field holds one store dependency. Each is set once in the constructor and read again on
     * every get().
     */
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<ContentResolver> contentResolverProvider;
    public final Provider<ContentValues> contentValuesProvider;
    public final Provider<DataStorage> dataStorageProvider;
    public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;
    public final Provider<Log> logProvider;
    public final Provider<MediaMetadataRetriever> mediaMetadataRetrieverProvider;
    public final Provider<NabUtil> nabUtilProvider;
    public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;
    public final Provider<ThreadIdGenerator> threadIdGeneratorProvider;
    public final Provider<UriUtils> uriUtilsProvider;

    /**
     * The parameter order matches the store constructor's argument order, which get() must also
     * follow when passing values on.
     */
    public RcsToMmsClientMessageStore_Factory(Provider<Log> logProvider,
                                              Provider<ContentResolver> resolverProvider,
                                              Provider<FileOutputStreamFactory>
                                                      fileOutputStreamFactoryProvider,
                                              Provider<DataStorage> dataStorageProvider,
                                              Provider<ApiConfigManager> apiConfigManagerProvider,
                                              Provider<NabUtil> nabUtilProvider,
                                              Provider<UriUtils> uriUtilsProvider,
                                              Provider<ContentValues> contentValuesProvider,
                                              Provider<RcsFeatureVerifier>
                                                      rcsFeatureVerifierProvider,
                                              Provider<MediaMetadataRetriever>
                                                      mediaMetadataRetrieverProvider,
                                              Provider<ThreadIdGenerator>
                                                      threadIdGeneratorProvider) {
        this.logProvider = logProvider;
        // The resolver provider parameter is stored in the field named contentResolverProvider.
        this.contentResolverProvider = resolverProvider;
        this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.uriUtilsProvider = uriUtilsProvider;
        this.contentValuesProvider = contentValuesProvider;
        this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
        this.mediaMetadataRetrieverProvider = mediaMetadataRetrieverProvider;
        this.threadIdGeneratorProvider = threadIdGeneratorProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new store and calls get() on the providers again; this method keeps
        // no instance between calls.
        return new RcsToMmsClientMessageStore(this.logProvider.get(),
                this.contentResolverProvider.get(),
                this.fileOutputStreamFactoryProvider.get(),
                this.dataStorageProvider.get(),
                this.apiConfigManagerProvider.get(), this.nabUtilProvider.get(),
                this.uriUtilsProvider.get(), this.contentValuesProvider,
                this.rcsFeatureVerifierProvider.get(), this.mediaMetadataRetrieverProvider.get(),
                this.threadIdGeneratorProvider.get());
    }
}
