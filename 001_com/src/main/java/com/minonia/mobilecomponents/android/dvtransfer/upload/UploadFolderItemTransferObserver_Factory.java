/*
 * Creates UploadFolderItemTransferObserver instances. Six providers are stored at construction,
 * and each get() resolves every one of them in order, arg0 to arg5, passing the results straight
 * into the observer's constructor, so every call yields a new observer.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload;

import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadFolderItemTransferObserver_Factory implements Factory<UploadFolderItemTransferObserver> {
  public final Provider<LocalFileDao> arg0Provider;

  // Declared as a raw Provider, so the compiler does not check what it yields. The cast to
  // ThumbnailCacheManager in get() is the only check, and a value of another type throws
  // ClassCastException there.
  public final Provider arg1Provider;

  public final Provider<TextUtils> arg2Provider;

  public final Provider<Log> arg3Provider;

  public final Provider<SyncState> arg4Provider;

  public final Provider<RemoteDescriptionFactory> arg5Provider;

  public UploadFolderItemTransferObserver_Factory(final Provider<LocalFileDao> arg0Provider,
      final Provider arg1Provider,
      final Provider<TextUtils> arg2Provider, final Provider<Log> arg3Provider,
      final Provider<SyncState> arg4Provider, final Provider<RemoteDescriptionFactory> arg5Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
    this.arg4Provider = arg4Provider;
    this.arg5Provider = arg5Provider;
  }

  @Override
  public UploadFolderItemTransferObserver get() {
    // Here the provider order matches the constructor's parameter order, unlike in
    // RequestBuilder_Factory. Swapping any two providers of different types would fail at the
    // corresponding cast.
    return new UploadFolderItemTransferObserver((LocalFileDao) (arg0Provider.get()), (ThumbnailCacheManager) (arg1Provider.get()), (TextUtils) (arg2Provider.get()), (Log) (arg3Provider.get()), (SyncState) (arg4Provider.get()), (RemoteDescriptionFactory) (arg5Provider.get()));
  }
}
