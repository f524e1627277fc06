/*
 * Dagger factory that yields a FileExistenceTaskFactory and hands over the five providers
 * themselves rather than their values, so the services are fetched later, once per createTask
 * call. No Singleton scope is recorded here, and get() makes a new FileExistenceTaskFactory each
 * time.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule_ProvideDvtFileDownloadControllerFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileExistenceTaskFactory_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider<Security> securityProvider;

  public final Provider<DvtConfigurable> configurableProvider;

  public final Provider fileDownloadControllerProvider;

  public final CoroutineContextProvider_Factory coroutineContextProvider;

  /**
   * The parameters come in a different order from the fields and from the FileExistenceTaskFactory
   * constructor, so call sites must follow this signature. Because fileDownloadControllerProvider
   * is raw, it accepts any Provider, and a swapped argument in that position is not caught at
   * compile time.
   */
  public FileExistenceTaskFactory_Factory(
      CoroutineContextProvider_Factory coroutineContextProvider,
      Provider fileDownloadControllerProvider,
      Provider<DvtConfigurable> configurableProvider,
      Provider<Log> logProvider, Provider<Security> securityProvider) {
    this.logProvider = logProvider;
    this.securityProvider = securityProvider;
    this.configurableProvider = configurableProvider;
    this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public final Object get() {
    return new FileExistenceTaskFactory(logProvider, securityProvider, configurableProvider,
        fileDownloadControllerProvider, coroutineContextProvider);
  }
}
