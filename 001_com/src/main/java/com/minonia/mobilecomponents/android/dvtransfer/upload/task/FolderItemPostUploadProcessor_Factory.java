/*
 * Builds a FolderItemPostUploadProcessor from a log, a Security object and folder item utilities.
 * It is the provider that BatchFileCreatorHandler_Factory_Impl resolves for each handler it
 * creates.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class FolderItemPostUploadProcessor_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider<Security> securityProvider;

  public final Provider<FolderItemUtils> folderItemUtilsProvider;

  public FolderItemPostUploadProcessor_Factory(Provider<Log> logProvider,
      Provider<Security> securityProvider, Provider<FolderItemUtils> folderItemUtilsProvider) {
    this.logProvider = logProvider;
    this.securityProvider = securityProvider;
    this.folderItemUtilsProvider = folderItemUtilsProvider;
  }

  @Override
  public final Object get() {
    // Each dependency provider is resolved once per call and in constructor order: log, security,
    // folder item utilities.
    return new FolderItemPostUploadProcessor(logProvider.get(), securityProvider.get(), folderItemUtilsProvider.get());
  }
}
