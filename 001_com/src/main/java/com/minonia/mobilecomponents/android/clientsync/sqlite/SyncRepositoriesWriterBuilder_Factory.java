/*
 * Assembles a SyncRepositoriesWriterBuilder from eleven dependencies covering logging, the vault
 * database helper, the repositories reader, insert and update helpers, configuration, JSON object
 * creation, feature flags, date conversion, file-metadata deletion and bulk transaction execution.
 * The constructor stores one source per dependency, and get resolves them in constructor order
 * into a new builder on each call, since no scope is recorded. Two of the sources are concrete
 * factory types rather than Providers.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite;

import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutorFactory;
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutorFactory_Factory;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mockable.org.json.JSONObjectFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncRepositoriesWriterBuilder_Factory implements Factory<SyncRepositoriesWriterBuilder> {
  public final Provider<Log> logProvider;

  /**
   * Typed as the concrete DeleteFilesMetaFromVaultCacheTask_Factory, so only that factory can
   * supply the delete task.
   */
  public final DeleteFilesMetaFromVaultCacheTask_Factory deleteFilesMetaTaskProvider;

  public final Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;

  public final SqliteBulkTransactionExecutorFactory_Factory bulkTransactionExecutorFactoryProvider;

  public final Provider<SyncRepositoriesReader> repositoriesReaderProvider;

  public final Provider<ClientSyncConfigurable> configurableProvider;

  public final Provider<JSONObjectFactory> jsonObjectFactoryProvider;

  /**
   * Inserts and updates come from separate providers, and their own factories record singleton
   * scope metadata.
   */
  public final Provider<SyncRepositoryInserts> repositoryInsertsProvider;

  public final Provider<SyncRepositoryUpdates> repositoryUpdatesProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  /**
   * Date conversion is injected rather than built here, so the builder uses whatever converter the
   * graph binds.
   */
  public final Provider<StringToDateConverter> dateConverterProvider;

  /**
   * Each argument is stored unchanged in the field for its role, and none is resolved until get
   * runs, so creating this factory only assigns fields.
   */
  public SyncRepositoriesWriterBuilder_Factory(Provider<Log> logProvider,
      DeleteFilesMetaFromVaultCacheTask_Factory deleteFilesMetaTaskProvider,
      Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
      SqliteBulkTransactionExecutorFactory_Factory bulkTransactionExecutorFactoryProvider,
      Provider<SyncRepositoriesReader> repositoriesReaderProvider,
      Provider<ClientSyncConfigurable> configurableProvider,
      Provider<JSONObjectFactory> jsonObjectFactoryProvider,
      Provider<SyncRepositoryInserts> repositoryInsertsProvider,
      Provider<SyncRepositoryUpdates> repositoryUpdatesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<StringToDateConverter> dateConverterProvider) {
    this.logProvider = logProvider;
    this.deleteFilesMetaTaskProvider = deleteFilesMetaTaskProvider;
    this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
    this.bulkTransactionExecutorFactoryProvider = bulkTransactionExecutorFactoryProvider;
    this.repositoriesReaderProvider = repositoriesReaderProvider;
    this.configurableProvider = configurableProvider;
    this.jsonObjectFactoryProvider = jsonObjectFactoryProvider;
    this.repositoryInsertsProvider = repositoryInsertsProvider;
    this.repositoryUpdatesProvider = repositoryUpdatesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.dateConverterProvider = dateConverterProvider;
  }

  @Override
  public SyncRepositoriesWriterBuilder get() {
    // Each provider is queried once per call in constructor order, and an exception from any of
    // them aborts construction before the builder exists.
    return new SyncRepositoriesWriterBuilder(logProvider.get(), (DeleteFilesMetaFromVaultCacheTask) deleteFilesMetaTaskProvider.get(), vaultDatabaseHelperProvider.get(), new SqliteBulkTransactionExecutorFactory(), repositoriesReaderProvider.get(), configurableProvider.get(), jsonObjectFactoryProvider.get(), repositoryInsertsProvider.get(), repositoryUpdatesProvider.get(), featureManagerProvider.get(), dateConverterProvider.get());
  }
}
