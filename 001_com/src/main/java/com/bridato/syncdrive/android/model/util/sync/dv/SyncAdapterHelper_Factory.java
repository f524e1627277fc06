/*
 * Assembles a SyncAdapterHelper from nineteen providers. On each get() it resolves seventeen of
 * them to instances right away. The other two, the private vault database and the DvApi, go in as
 * providers, so the helper decides when to obtain them. The constructor only stores providers, so
 * creating this class creates no dependency. All the work happens in get(), which builds a new
 * helper every time it runs.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParserFactory;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.SyncRecoveryHelper;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.android.features.privatefolder.PrivateFolderFeatureConfiguration;
import com.minonia.android.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.org.json.JSONObjectFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncAdapterHelper_Factory implements Factory<SyncAdapterHelper> {
  /**
   * Like fifteen of the other fields, this one is resolved with get() on every get() call and
   * passed to the helper as an instance.
   */
  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<VaultDatabase> vaultDatabaseProvider;

  /**
   * Stays a provider all the way into the helper: get() passes this field itself, not its get()
   * result, so building a helper creates no PrivateVaultDatabase.
   */
  public final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

  public final Provider<VaultContract> vaultContractProvider;

  public final Provider<IntentFactory> intentFactoryProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<JSONObjectFactory> jsonObjectFactoryProvider;

  /**
   * Passed unresolved, like the private vault database provider, so building a helper creates no
   * DvApi instance.
   */
  public final Provider<DvApi> dvApiProvider;

  public final Provider<SyncRecoveryHelper> syncRecoveryHelperProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  public final Provider<XmlFileParserFactory> xmlFileParserFactoryProvider;

  public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * The private folder sync helper and its feature configuration are resolved eagerly, unlike the
   * private vault database, so both exist as soon as a helper does.
   */
  public final Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider;

  public final Provider<PrivateFolderFeatureConfiguration> privateFolderFeatureConfigurationProvider;

  /**
   * Each provider is only stored here and none is called.
   */
  public SyncAdapterHelper_Factory(
      Provider<ContentResolver> contentResolverProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider,
      Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<VaultContract> vaultContractProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<JSONObjectFactory> jsonObjectFactoryProvider,
      Provider<DvApi> dvApiProvider,
      Provider<SyncRecoveryHelper> syncRecoveryHelperProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<Converter> converterProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<XmlFileParserFactory> xmlFileParserFactoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider,
      Provider<PrivateFolderFeatureConfiguration> privateFolderFeatureConfigurationProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
    this.vaultContractProvider = vaultContractProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.jsonObjectFactoryProvider = jsonObjectFactoryProvider;
    this.dvApiProvider = dvApiProvider;
    this.syncRecoveryHelperProvider = syncRecoveryHelperProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.converterProvider = converterProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.xmlFileParserFactoryProvider = xmlFileParserFactoryProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.privateFolderSyncHelperProvider = privateFolderSyncHelperProvider;
    this.privateFolderFeatureConfigurationProvider = privateFolderFeatureConfigurationProvider;
  }

  /**
   * Every call builds a new SyncAdapterHelper and calls get() on seventeen providers; whether
   * those return shared or new instances depends on how each provider is bound.
   */
  @Override
  public SyncAdapterHelper get() {
    // Arguments are positional and must match the SyncAdapterHelper constructor's order: the sixth
    // and eleventh slots take Provider objects, and every other slot takes an instance. Every
    // dependency type differs, so swapping two arguments, or calling get() on one of the two lazy
    // providers, fails to compile unless the helper's constructor changes to match.
    return new SyncAdapterHelper(
        contentResolverProvider.get(),
        authenticationManagerProvider.get(),
        apiConfigManagerProvider.get(),
        logProvider.get(),
        vaultDatabaseProvider.get(),
        privateVaultDatabaseProvider,
        vaultContractProvider.get(),
        intentFactoryProvider.get(),
        textUtilsProvider.get(),
        jsonObjectFactoryProvider.get(),
        dvApiProvider,
        syncRecoveryHelperProvider.get(),
        requestHeaderBuilderProvider.get(),
        converterProvider.get(),
        remoteFileRequestBuilderProvider.get(),
        xmlFileParserFactoryProvider.get(),
        localBroadcastManagerProvider.get(),
        privateFolderSyncHelperProvider.get(),
        privateFolderFeatureConfigurationProvider.get());
  }
}
