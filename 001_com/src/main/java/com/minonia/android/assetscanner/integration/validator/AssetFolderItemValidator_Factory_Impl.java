package com.minonia.android.assetscanner.integration.validator;

import dagger.internal.DaggerGenerated;

/**
 * Presents the stored delegate under the AssetFolderItemValidator.Factory interface that the
 * manager receives.
 */
@DaggerGenerated
public final class AssetFolderItemValidator_Factory_Impl implements AssetFolderItemValidator.Factory {

  public final AssetFolderItemValidator_Factory delegateFactory;

  public AssetFolderItemValidator_Factory_Impl(AssetFolderItemValidator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AssetFolderItemValidator create(boolean checkFileSize) {
    return delegateFactory.get(checkFileSize);
  }

}
