/*
 * Dagger factory for AssetObserverStore with no dependencies: get() builds a new store on every
 * call, and create() returns one shared factory instance, made when the nested holder class is
 * first loaded.
 */
package com.minonia.mobilecomponents.android.assetscanner.observerstore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetObserverStore_Factory implements Factory<AssetObserverStore> {
  @Override
  public final AssetObserverStore get() {
    return new AssetObserverStore();
  }

  public static AssetObserverStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final AssetObserverStore_Factory INSTANCE = new AssetObserverStore_Factory();

    private InstanceHolder() {}
  }
}
