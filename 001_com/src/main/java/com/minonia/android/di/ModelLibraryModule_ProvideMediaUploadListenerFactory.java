/*
 * Produces a FolderItemTransferObservable from a LocalMediaManager through the module's
 * provideMediaUploadListener; the binding is marked with a name qualifier and Singleton scope
 * metadata. Despite the method name, the bound type is the transfer observable. Injection sites
 * must request FolderItemTransferObservable with the matching name qualifier.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideMediaUploadListenerFactory implements Factory<FolderItemTransferObservable> {
  public final ModelLibraryModule module;

  public final Provider<LocalMediaManager> managerProvider;

  public ModelLibraryModule_ProvideMediaUploadListenerFactory(ModelLibraryModule module,
      Provider<LocalMediaManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final FolderItemTransferObservable get() {
    // The manager is fetched anew on each call, because this class keeps no instance of either the
    // manager or the observable.
    LocalMediaManager manager = managerProvider.get();
    FolderItemTransferObservable observable = module.provideMediaUploadListener(manager);
    Preconditions.checkNotNullFromProvides(observable);
    return observable;
  }
}
