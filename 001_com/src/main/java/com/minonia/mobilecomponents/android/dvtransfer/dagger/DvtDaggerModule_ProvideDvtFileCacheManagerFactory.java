/*
 * Supplies the DvtFileCacheManager by pulling a ThreadFactory and a DvtFileCacheManagerImpl from
 * two untyped providers and passing both to the module. Because the providers are raw, get() has
 * to cast their results. A provider bound to any other type fails with ClassCastException at that
 * cast, before the module is reached.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DvtDaggerModule_ProvideDvtFileCacheManagerFactory implements Factory {
  public final DvtDaggerModule module;

  /**
   * Raw Provider whose value must be a ThreadFactory, or the cast in get() fails.
   */
  public final Provider threadFactoryProvider;

  public final Provider fileCacheManagerImplProvider;

  public DvtDaggerModule_ProvideDvtFileCacheManagerFactory(DvtDaggerModule module,
      Provider threadFactoryProvider,
      Provider fileCacheManagerImplProvider) {
    this.module = module;
    this.threadFactoryProvider = threadFactoryProvider;
    this.fileCacheManagerImplProvider = fileCacheManagerImplProvider;
  }

  @Override
  public final Object get() {
    ThreadFactory threadFactory = (ThreadFactory) threadFactoryProvider.get();
    DvtFileCacheManagerImpl fileCacheManagerImpl = (DvtFileCacheManagerImpl) fileCacheManagerImplProvider.get();
    // The thread factory is fetched before the implementation, and both go to the module in that
    // order.
    DvtFileCacheManager manager = module.provideDvtFileCacheManager(threadFactory, fileCacheManagerImpl);
    // Rejects a null manager from the module with an exception rather than returning it.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
