/*
 * Builds a FilesCreateOperationHelperImpl from five dependency providers kept in final fields. The
 * constructor only stores the providers. Each get() call asks every provider for a value once,
 * casts the results and passes them to a new helper, so every get() returns a fresh helper.
 * Whether helpers share a dependency is decided by the providers, not here.
 */
package com.minonia.android.clientsync.implementation;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator_Factory;
import com.minonia.android.authentication.atp.AuthenticationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilesCreateOperationHelperImpl_Factory implements Factory {
  /**
   * This is a raw Provider, and get() casts its result to the concrete RemoteFileManagerImpl. A
   * provider that returns some other implementation fails with a ClassCastException, but only when
   * get() runs.
   */
  public final Provider remoteFileManagerProvider;

  public final Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider;

  /**
   * A Provider stands in for a binding wired later. Its get() throws IllegalStateException
   * until its delegate is set, so get() here must wait until the graph is complete.
   */
  public final Provider apiConfigManagerProvider;

  public final Provider authenticationManagerProvider;

  public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  /**
   * The arguments are stored without null checks, so a null provider shows up only as a
   * NullPointerException on the first get().
   */
  public FilesCreateOperationHelperImpl_Factory(
      Provider remoteFileManagerProvider,
      Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider,
      Provider apiConfigManagerProvider,
      Provider authenticationManagerProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider) {
    this.remoteFileManagerProvider = remoteFileManagerProvider;
    this.metaDataXMLGeneratorProvider = metaDataXMLGeneratorProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so the remote file manager is asked for first and
    // the request builder last. If any provider throws, the providers after it are not called and
    // no helper is built.
    return new FilesCreateOperationHelperImpl((RemoteFileManagerImpl) remoteFileManagerProvider.get(),
        (MetaDataXMLGenerator) metaDataXMLGeneratorProvider.get(),
        (ApiConfigManager) apiConfigManagerProvider.get(),
        (AuthenticationManager) authenticationManagerProvider.get(),
        (RemoteFileRequestBuilder) remoteFileRequestBuilderProvider.get());
  }
}
