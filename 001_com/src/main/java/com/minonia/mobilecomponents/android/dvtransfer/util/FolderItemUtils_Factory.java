/*
 * Dagger factory for FolderItemUtils, whose only dependency is a MediaStoreHelper provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class FolderItemUtils_Factory implements Factory<FolderItemUtils> {
  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public FolderItemUtils_Factory(Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public FolderItemUtils get() {
    // The helper is fetched from its provider on every call and a new FolderItemUtils is returned
    // each time, so this method alone does not enforce the Singleton scope named in the
    // annotation.
    return new FolderItemUtils(mediaStoreHelperProvider.get());
  }
}
