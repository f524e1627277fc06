/*
 * Builds a LocalFileDao from an ApiConfigManager and two untyped providers through
 * CloudSdkModule.provideLocalFileDao. Only the ApiConfigManager is resolved here. The other two
 * are passed on as providers, so the module decides whether and when to call them.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideLocalFileDaoFactory implements Factory<LocalFileDao> {
  public final CloudSdkModule cloudSdkModule;

  /**
   * This is a Dagger DelegateFactory, whose get() forwards to a delegate installed later. Calling
   * it before that delegate is set fails with IllegalStateException, so this factory's get() must
   * run only after the component finishes wiring.
   */
  public final DelegateFactory<ApiConfigManager> apiConfigManagerProvider;

  public final Provider daoFirstDependencyProvider;

  public final Provider daoSecondDependencyProvider;

  public CloudSdkModule_ProvideLocalFileDaoFactory(CloudSdkModule cloudSdkModule,
      DelegateFactory<ApiConfigManager> apiConfigManagerProvider,
      Provider daoFirstDependencyProvider,
      Provider daoSecondDependencyProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.daoFirstDependencyProvider = daoFirstDependencyProvider;
    this.daoSecondDependencyProvider = daoSecondDependencyProvider;
  }

  @Override
  public final LocalFileDao get() {
    // The two raw providers go in unresolved, which lets their values be created lazily inside the
    // module rather than on every get() here.
    LocalFileDao localFileDao = cloudSdkModule.provideLocalFileDao((ApiConfigManager) apiConfigManagerProvider.get(), daoFirstDependencyProvider, daoSecondDependencyProvider);
    Preconditions.checkNotNullFromProvides(localFileDao);
    return localFileDao;
  }
}
