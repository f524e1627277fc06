/*
 * Dagger factory that builds a LocalFileManagerImpl from seven providers. The constructor only
 * stores the providers, so no dependency is resolved until get(). Each get() asks every provider
 * again and returns a new manager rather than a shared one.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LocalFileManagerImpl_Factory implements Factory<LocalFileManagerImpl>
{
  /**
   * A Provider gets its delegate after construction. Calling get() before the graph sets it
   * fails.
   */
  public final Provider<DvtConfigurable> configurableProvider;

  public final Provider<Build> buildProvider;

  public final Provider<Log> logProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public final Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider;

  public final Provider<Storage> storageProvider;

  public LocalFileManagerImpl_Factory(Provider<DvtConfigurable> configurableProvider,
      Provider<Build> buildProvider, Provider<Log> logProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
      Provider<Storage> storageProvider) {
    // Fields are assigned in a different order from the parameters, but each still takes the
    // parameter of the same name.
    this.buildProvider = buildProvider;
    this.logProvider = logProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.configurableProvider = configurableProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.randomAccessFileFactoryProvider = randomAccessFileFactoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public LocalFileManagerImpl get() {
    // Arguments follow the manager's constructor order, with configuration fourth after build, log
    // and data storage, not the factory's parameter order. Each has a distinct type, so a mix-up
    // would fail to compile.
    return new LocalFileManagerImpl(buildProvider.get(), logProvider.get(), dataStorageProvider.get(), configurableProvider.get(), fileOutputStreamFactoryProvider.get(), randomAccessFileFactoryProvider.get(), storageProvider.get());
  }
}
