package com.minonia.android.assetscanner.integration.validator;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Assisted factory: implements no Factory interface, as the caller supplies checkFileSize on each
 * get(). The three injected providers are resolved on every call, so each validator is new.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetFolderItemValidator_Factory {
  public final Provider<Log> logProvider;
  public final Provider<ExcludePathsHelper> excludePathsHelperProvider;
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * The parameter order follows the AssetFolderItemValidator constructor, without the assisted flag.
   */
  public AssetFolderItemValidator_Factory(Provider<Log> logProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider, Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.logProvider = logProvider;
    this.excludePathsHelperProvider = excludePathsHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  public AssetFolderItemValidator get(boolean checkFileSize) {
    return new AssetFolderItemValidator(logProvider.get(), excludePathsHelperProvider.get(),
        apiConfigManagerProvider.get(), checkFileSize);
  }
}
