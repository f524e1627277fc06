/*
 * Supplies FilesCreateOperation instances for dependency injection. It holds one provider per
 * constructor dependency. On each get() call it asks every provider for a value and passes them to
 * the constructor in parameter order. Each call therefore yields a new operation object, with its
 * own cached remote file manager field starting out null.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesCreateOperation_Factory implements Factory<FilesCreateOperation> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when get() runs,
   * not when this factory is built.
   */
  public final Provider<Log> logProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<RemoteFileRequestBuilder> requestBuilderProvider;

  public final Provider<RemoteFileManagerImplFactory> remoteFileManagerImplFactoryProvider;

  public final Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider;

  public FilesCreateOperation_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RemoteFileRequestBuilder> requestBuilderProvider,
      Provider<RemoteFileManagerImplFactory> remoteFileManagerImplFactoryProvider,
      Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.remoteFileManagerImplFactoryProvider = remoteFileManagerImplFactoryProvider;
    this.metaDataXMLGeneratorProvider = metaDataXMLGeneratorProvider;
  }

  @Override
  public FilesCreateOperation get() {
    // Argument order must match the constructor: log, API config, authentication manager, request
    // builder, manager factory, XML generator.
    return new FilesCreateOperation(logProvider.get(), apiConfigManagerProvider.get(), authenticationManagerProvider.get(), requestBuilderProvider.get(), remoteFileManagerImplFactoryProvider.get(), metaDataXMLGeneratorProvider.get());
  }
}
