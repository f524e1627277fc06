/*
 * Creates a DigitalVaultBackUpService on each get() from nine injected dependencies. Eight are
 * resolved through get() on their providers, and three of those are raw providers whose results
 * are cast to UploadManagerFactory, DvtConfigurable and List. The coroutine context factory is not
 * resolved directly. It is passed to SdkHelpers.createContextProvider, whose result becomes the
 * second constructor argument. No scope is declared and nothing is cached, so every call yields a
 * new service.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule_ProvidesListOfDataClassTransferFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import java.util.List;

import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DigitalVaultBackUpService_Factory implements Factory {
  // Raw type; its result is cast to UploadManagerFactory in get(), so a mistyped binding fails
  // only there.
  public final Provider uploadManagerFactory;

  // Kept as the concrete factory because get() hands the factory itself to
  // SdkHelpers.createContextProvider instead of calling get() on it.
  public final CoroutineContextProvider_Factory coroutineContextProvider;

  public final Provider<DVTBackUpObserverStore> backUpObserverStore;

  public final Provider dvtConfigurable;

  public final Provider<Log> log;

  public final Provider<LooperUtils> looperUtils;

  public final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore;

  public final Provider<FeatureManager> featureManager;

  // Cast to a raw List in get(), and element types are not checked at that cast, so a list with
  // the wrong element type passes through unnoticed.
  public final Provider dataClassTransfers;

  // Both Provider parameters are untyped, so swapping them still compiles and only fails at
  // the casts in get().
  public DigitalVaultBackUpService_Factory(Provider uploadManagerFactoryProvider,
      CoroutineContextProvider_Factory coroutineContextProviderProvider,
      Provider<DVTBackUpObserverStore> backUpObserverStore,
      Provider dvtConfigurableProvider, Provider<Log> log,
      Provider<LooperUtils> looperUtils,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore,
      Provider<FeatureManager> featureManager,
      Provider dataClassTransfersProvider) {
    this.uploadManagerFactory = uploadManagerFactoryProvider;
    this.coroutineContextProvider = coroutineContextProviderProvider;
    this.backUpObserverStore = backUpObserverStore;
    this.dvtConfigurable = dvtConfigurableProvider;
    this.log = log;
    this.looperUtils = looperUtils;
    this.folderItemTransferObserverStore = folderItemTransferObserverStore;
    this.featureManager = featureManager;
    this.dataClassTransfers = dataClassTransfersProvider;
  }

  // Arguments are evaluated left to right, so uploadManagerFactory is resolved before the context
  // provider is created. A failure in any later provider leaves the earlier ones already resolved.
  @Override
  public final Object get() {
    return new DigitalVaultBackUpService((UploadManagerFactory) uploadManagerFactory.get(), SdkHelpers.createContextProvider(coroutineContextProvider), backUpObserverStore.get(), (DvtConfigurable) dvtConfigurable.get(), log.get(), looperUtils.get(), folderItemTransferObserverStore.get(), featureManager.get(), (List) dataClassTransfers.get());
  }
}
