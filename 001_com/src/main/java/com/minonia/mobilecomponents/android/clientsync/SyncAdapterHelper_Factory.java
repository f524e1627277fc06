/*
 * Builds the SyncAdapterHelper from twenty-four stored dependencies. The constructor only records
 * them. get() resolves most providers to values and passes them by position to the helper
 * constructor. Seven arguments are not resolved here: the three raw deferred providers, the DvApi
 * factory, the personal cloud token provider and the repositories writer builder provider are
 * passed as provider objects, and the bulk transaction executor factory is created with new. The
 * metadata names Singleton, but get() itself builds a new helper on every call.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.ContentResolver;
import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.di.ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper;
import com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder_Factory;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryInserts;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryUpdates;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceableBuilder;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceableBuilder_Factory;
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvSyncRequestBuilder;
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutorFactory;
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutorFactory_Factory;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class SyncAdapterHelper_Factory implements Factory<SyncAdapterHelper> {
    public final Provider<ContentResolver> contentResolverProvider;
    public final Provider<ClientSyncConfigurable> configurableProvider;
    public final Provider<Log> logProvider;
    public final Provider<VaultDatabase> vaultDatabaseProvider;
    /**
     * A raw Provider passed unresolved as the helper's fifth argument, so nothing here checks what
     * it yields.
     */
    public final Provider deferredProvider;
    /**
     * A raw Provider passed unresolved as the sixth argument, straight after deferredProvider.
     * Both have the same raw type, so swapping them still compiles.
     */
    public final Provider secondDeferredProvider;
    public final Provider<VaultContract> vaultContractProvider;
    public final Provider<IntentFactory> intentFactoryProvider;
    public final Provider<TextUtils> textUtilsProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    /**
     * Filled from the module's DvApi factory parameter and passed on without calling get(), so
     * this factory never creates a DvApi instance itself.
     */
    public final Provider<com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi> dvApiFactory;
    public final Provider<SyncRecoveryHelper> syncRecoveryHelperFactory;
    public final Provider<PrivateFolderSyncHelper> privateFolderSyncHelperFactory;
    public final Provider<RecoverPrivateFolderRepositoryUsageHelper> recoverUsageHelperProvider;
    public final SqliteBulkTransactionExecutorFactory_Factory bulkTransactionExecutorFactoryFactory;
    public final Provider<Context> contextProvider;
    /**
     * Passed to the helper as the provider object, so no token String is read while the helper is
     * being built.
     */
    public final Provider<String> personalCloudTokenProviderFactory;
    /**
     * A raw Provider passed unresolved as the eighteenth argument, sitting between the token
     * provider and the request builder.
     */
    public final Provider thirdDeferredProvider;
    public final Provider<DvSyncRequestBuilder> syncRequestBuilderProvider;
    /**
     * Passed unresolved as the twentieth argument, so get() creates no writer builder.
     */
    public final Provider<com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder> repositoriesWriterBuilderFactory;
    public final Provider<SyncRepositoryInserts> repositoryInsertsProvider;
    public final Provider<SyncRepositoryUpdates> repositoryUpdatesProvider;
    public final Provider<SyncRepositoriesReader> repositoriesReaderProvider;
    public final Provider<ClientSyncServiceableBuilder> serviceableBuilderFactory;

    /**
     * Only stores the arguments. Several parameters are named differently from their fields; for
     * example, syncRecoveryHelper_Factory is kept in syncRecoveryHelperFactory. A null provider
     * fails only when get() calls it, and providers that are passed on unresolved are not checked
     * here at all.
     */
    public SyncAdapterHelper_Factory(Provider<ContentResolver> contentResolverProvider, Provider<ClientSyncConfigurable> configurableProvider, Provider<Log> logProvider, Provider<VaultDatabase> vaultDatabaseProvider, Provider deferredProvider, Provider secondDeferredProvider, Provider<VaultContract> vaultContractProvider, Provider<IntentFactory> intentFactoryProvider, Provider<TextUtils> textUtilsProvider, Provider<PreferenceManager> preferenceManagerProvider, DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiModule_ProvideDvApi$dvapi_releaseFactory, Provider<SyncRecoveryHelper> syncRecoveryHelper_Factory, Provider<PrivateFolderSyncHelper> privateFolderSyncHelper_Factory, Provider<RecoverPrivateFolderRepositoryUsageHelper> recoverUsageHelperProvider, SqliteBulkTransactionExecutorFactory_Factory sqliteBulkTransactionExecutorFactory_Factory, Provider<Context> contextProvider, Provider<String> modelLibraryModule_ProvidePersonalCloudTokenProviderFactory, Provider thirdDeferredProvider, Provider<DvSyncRequestBuilder> syncRequestBuilderProvider, Provider<com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilder_Factory, Provider<SyncRepositoryInserts> repositoryInsertsProvider, Provider<SyncRepositoryUpdates> repositoryUpdatesProvider, Provider<SyncRepositoriesReader> repositoriesReaderProvider, Provider<ClientSyncServiceableBuilder> clientSyncServiceableBuilder_Factory) {
        this.contentResolverProvider = contentResolverProvider;
        this.configurableProvider = configurableProvider;
        this.logProvider = logProvider;
        this.vaultDatabaseProvider = vaultDatabaseProvider;
        this.deferredProvider = deferredProvider;
        this.secondDeferredProvider = secondDeferredProvider;
        this.vaultContractProvider = vaultContractProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.dvApiFactory = dvApiModule_ProvideDvApi$dvapi_releaseFactory;
        this.syncRecoveryHelperFactory = syncRecoveryHelper_Factory;
        this.privateFolderSyncHelperFactory = privateFolderSyncHelper_Factory;
        this.recoverUsageHelperProvider = recoverUsageHelperProvider;
        this.bulkTransactionExecutorFactoryFactory = sqliteBulkTransactionExecutorFactory_Factory;
        this.contextProvider = contextProvider;
        this.personalCloudTokenProviderFactory = modelLibraryModule_ProvidePersonalCloudTokenProviderFactory;
        this.thirdDeferredProvider = thirdDeferredProvider;
        this.syncRequestBuilderProvider = syncRequestBuilderProvider;
        this.repositoriesWriterBuilderFactory = syncRepositoriesWriterBuilder_Factory;
        this.repositoryInsertsProvider = repositoryInsertsProvider;
        this.repositoryUpdatesProvider = repositoryUpdatesProvider;
        this.repositoriesReaderProvider = repositoriesReaderProvider;
        this.serviceableBuilderFactory = clientSyncServiceableBuilder_Factory;
    }

    /**
     * The twenty-four arguments must follow the order of the SyncAdapterHelper constructor. The
     * casts on resolved values only restate the declared types. Each call asks every resolving
     * provider once more and returns a new helper, so two calls give two helpers with separately
     * resolved dependencies.
     */
    @Override
    public SyncAdapterHelper get() {
        // Some factories and providers are passed on as they are, to be resolved later.
        return new SyncAdapterHelper((ContentResolver) this.contentResolverProvider.get(), (ClientSyncConfigurable) this.configurableProvider.get(), (Log) this.logProvider.get(), (VaultDatabase) this.vaultDatabaseProvider.get(), this.deferredProvider, this.secondDeferredProvider, (VaultContract) this.vaultContractProvider.get(), (IntentFactory) this.intentFactoryProvider.get(), (TextUtils) this.textUtilsProvider.get(), (PreferenceManager) this.preferenceManagerProvider.get(), this.dvApiFactory, (SyncRecoveryHelper) this.syncRecoveryHelperFactory.get(), (PrivateFolderSyncHelper) this.privateFolderSyncHelperFactory.get(), (RecoverPrivateFolderRepositoryUsageHelper) this.recoverUsageHelperProvider.get(), new SqliteBulkTransactionExecutorFactory(), (Context) this.contextProvider.get(), this.personalCloudTokenProviderFactory, this.thirdDeferredProvider, (DvSyncRequestBuilder) this.syncRequestBuilderProvider.get(), this.repositoriesWriterBuilderFactory, (SyncRepositoryInserts) this.repositoryInsertsProvider.get(), (SyncRepositoryUpdates) this.repositoryUpdatesProvider.get(), (SyncRepositoriesReader) this.repositoriesReaderProvider.get(), (ClientSyncServiceableBuilder) this.serviceableBuilderFactory.get());
    }
}
