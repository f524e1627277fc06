/*
 * Builds MediaStoreFileManagerImpl from three providers, casting each result to the exact type the
 * constructor takes, and returns a new instance on each get call.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class MediaStoreFileManagerImpl_Factory implements Factory {
  public final Provider localFileManagerProvider;

  public final Provider mediaStoreHelperProvider;

  public final javax.inject.Provider typeRecognizedProvider;

  public MediaStoreFileManagerImpl_Factory(
      Provider localFileManagerProvider,
      Provider mediaStoreHelperProvider,
      javax.inject.Provider typeRecognizedProvider) {
    this.localFileManagerProvider = localFileManagerProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  @Override
  public Object get() {
    // The local file manager provider must yield a LocalFileManagerImpl itself, not just any
    // LocalFileManager, or the cast throws ClassCastException; the other two casts follow the same
    // rule.
    return new MediaStoreFileManagerImpl(
        (LocalFileManagerImpl) localFileManagerProvider.get(),
        (DvtMediaStoreHelper) mediaStoreHelperProvider.get(),
        (TypeRecognized) typeRecognizedProvider.get());
  }
}
