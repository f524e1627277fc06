/*
 * Supplies a @Named FolderItemTransferObservable. get() takes a RestoreFolderItemTransferObserver
 * from its generated factory, lets the module map it to the observable interface, and returns the
 * result after a non-null check. The metadata records singleton scope.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudSdkModule_ProvideRestoreFolderItemTransferObserverFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is held as the concrete generated factory type, and its get() result is cast to the
   * observer class before reaching the module.
   */
  public final RestoreFolderItemTransferObserver_Factory restoreFolderItemTransferObserverProvider;

  public CloudSdkModule_ProvideRestoreFolderItemTransferObserverFactory(CloudSdkModule module,
      RestoreFolderItemTransferObserver_Factory restoreFolderItemTransferObserverProvider) {
    this.module = module;
    this.restoreFolderItemTransferObserverProvider = restoreFolderItemTransferObserverProvider;
  }

  @Override
  public final Object get() {
    // The module maps the observer to the observable type that injectors receive, so callers
    // depend on that interface rather than on the observer class.
    FolderItemTransferObservable observable = module.provideRestoreFolderItemTransferObserver(
        (RestoreFolderItemTransferObserver) restoreFolderItemTransferObserverProvider.get());
    // NullPointerException is thrown here if the module returned null.
    Preconditions.checkNotNullFromProvides(observable);
    return observable;
  }
}
