/*
 * Dagger factory that builds DvtFileCacheManagerImpl from seven providers. get resolves each
 * provider in the argument order of the Impl constructor and then calls it. Each call to get
 * constructs a new instance, and the ScopeMetadata annotation records the Singleton scope for
 * Dagger.
 */
package com.minonia.mobilecomponents.android.dvtransfer.manager;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvtFileCacheManagerImpl_Factory implements Factory {
  public final Provider logProvider;

  public final Provider fileFactoryProvider;

  /**
   * Dagger uses Provider to break dependency cycles. Its get fails if the delegate has not
   * been set yet.
   */
  public final Provider configurableProvider;

  public final Provider preferenceManagerProvider;

  public final Provider textUtilsProvider;

  public final Provider threadUtilsProvider;

  public final Provider dataStorageProvider;

  /**
   * configurableProvider comes first here, unlike the field order. Because the providers are raw
   * types, swapping arguments still compiles but fails with ClassCastException in get.
   */
  public DvtFileCacheManagerImpl_Factory(Provider configurableProvider, Provider logProvider,
      Provider fileFactoryProvider, Provider preferenceManagerProvider, Provider textUtilsProvider,
      Provider threadUtilsProvider, Provider dataStorageProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.configurableProvider = configurableProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.dataStorageProvider = dataStorageProvider;
  }

  @Override
  public final Object get() {
    // The casts are unchecked at compile time, so a provider that supplies the wrong type fails
    // here at runtime.
    Log log = ((Log) logProvider.get());
    FileFactory fileFactory = ((FileFactory) fileFactoryProvider.get());
    // The Impl constructor immediately reads device properties from this object, so it must be
    // fully usable at this point, not only non-null.
    DvtConfigurable configurable = ((DvtConfigurable) configurableProvider.get());
    PreferenceManager preferenceManager = ((PreferenceManager) preferenceManagerProvider.get());
    TextUtils textUtils = ((TextUtils) textUtilsProvider.get());
    ThreadUtils threadUtils = ((ThreadUtils) threadUtilsProvider.get());
    DataStorage dataStorage = ((DataStorage) dataStorageProvider.get());
    return new DvtFileCacheManagerImpl(log, fileFactory, configurable, preferenceManager, textUtils, threadUtils, dataStorage);
  }
}
