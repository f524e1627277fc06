/*
 * Supplies a FolderItemTransferObservable by resolving a RestoreFolderItemTransferObserver and
 * passing it to DvtModelModule.provideRestoreFolderItemTransferObserver. Nothing is cached, so
 * each get() resolves the observer and calls the module again.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class DvtModelModule_ProvideRestoreFolderItemTransferObserverFactory implements Provider {
  public final DvtModelModule module;

  public final Provider<RestoreFolderItemTransferObserver> restoreFolderItemTransferObserverProvider;

  public DvtModelModule_ProvideRestoreFolderItemTransferObserverFactory(DvtModelModule module,
      Provider<RestoreFolderItemTransferObserver> restoreFolderItemTransferObserverProvider) {
    this.module = module;
    this.restoreFolderItemTransferObserverProvider = restoreFolderItemTransferObserverProvider;
  }

  @Override
  public Object get() {
    FolderItemTransferObservable observable = module.provideRestoreFolderItemTransferObserver(restoreFolderItemTransferObserverProvider.get());
    // A null from the module stops here as a NullPointerException carrying this message, instead
    // of reaching whoever injected the observable.
    Objects.requireNonNull(observable, "Cannot return null from a non-@Nullable @Provides method");
    return observable;
  }
}
