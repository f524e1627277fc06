/*
 * Adapts AssetFolderItemValidator.Factory to AssetFolderItemValidator_Factory. create(flag)
 * forwards the flag to the delegate's get, which builds a new validator on each call.
 */
package com.minonia.android.assetscanner.integration.validator;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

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

  /**
   * Wraps one new adapter in InstanceFactory, so the returned Provider hands out that same adapter
   * on every get().
   */
  public static Provider<AssetFolderItemValidator.Factory> create(AssetFolderItemValidator_Factory delegateFactory) {
    return InstanceFactory.create(new AssetFolderItemValidator_Factory_Impl(delegateFactory));
  }
}
