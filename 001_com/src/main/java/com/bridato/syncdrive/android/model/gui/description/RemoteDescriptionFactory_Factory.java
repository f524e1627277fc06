/*
 * Dagger factory for RemoteDescriptionFactory. Each get() pulls one value from each of its seven
 * providers and builds a new instance, which registers itself with ApiConfigManager as a change
 * listener. The singleton scope is recorded only as metadata here. Two providers are raw, and
 * get() casts values to the constructor's parameter types.
 */
package com.bridato.syncdrive.android.model.gui.description;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil_Factory;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideLocalFileManagerFactory;
import com.minonia.android.util.Log;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RemoteDescriptionFactory_Factory implements Factory<RemoteDescriptionFactory> {
  /**
   * Provider is used untyped, so get() casts its results. A cast throws ClassCastException
   * if the delegate is bound to another type.
   */
  public final Provider apiConfigManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<AssetScannerUtil> assetScannerUtilProvider;

  /**
   * Raw like apiConfigManagerProvider; get() casts its value to AuthenticationManager.
   */
  public final Provider authenticationManagerProvider;

  public final Provider<TypeRecognized> typeRecognizedProvider;

  public final Provider<LinkBuilder> linkBuilderProvider;

  public final Provider<LocalFileManager> localFileManagerProvider;

  /**
   * Providers arrive in the same order as the RemoteDescriptionFactory constructor's parameters,
   * and each is stored unchanged.
   */
  public RemoteDescriptionFactory_Factory(
      Provider apiConfigManagerProvider,
      Provider<Log> logProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider authenticationManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider,
      Provider<LinkBuilder> linkBuilderProvider,
      Provider<LocalFileManager> localFileManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
    this.linkBuilderProvider = linkBuilderProvider;
    this.localFileManagerProvider = localFileManagerProvider;
  }

  @Override
  public RemoteDescriptionFactory get() {
    // The arguments follow the constructor order: config, log, asset scanner, authentication, type
    // recognition, link builder, local file manager. Each provider is queried once per call.
    return new RemoteDescriptionFactory(
        (ApiConfigManager) apiConfigManagerProvider.get(),
        logProvider.get(),
        (AssetScannerUtil) assetScannerUtilProvider.get(),
        (AuthenticationManager) authenticationManagerProvider.get(),
        typeRecognizedProvider.get(),
        linkBuilderProvider.get(),
        (LocalFileManager) localFileManagerProvider.get());
  }
}
