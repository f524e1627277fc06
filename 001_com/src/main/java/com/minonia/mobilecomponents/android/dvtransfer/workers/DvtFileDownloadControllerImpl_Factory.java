/*
 * Builds DvtFileDownloadControllerImpl instances for Dagger. The constructor only stores one
 * Provider per dependency. Each get() call then pulls a value from every provider and passes the
 * values to the implementation's constructor. No provider is called when the factory itself is
 * created. The factory keeps no instance, so every get() yields a new controller.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

import com.minonia.android.di.DvtModelModule_ProvideDvtRemoteFileManagerFactory;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata means no scope annotation applies to the built class, which matches
 * get() creating a new object on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DvtFileDownloadControllerImpl_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider<TextUtils> textUtilsProvider;

  /**
   * This is a raw Provider for the remote file manager. get() casts its result to
   * DvtRemoteFileManager, so a provider of any other type fails there with a ClassCastException
   * rather than at wiring time.
   */
  public final Provider remoteFileManagerFactory;

  public final Provider<Converter> converterProvider;

  /**
   * Provider is Dagger's provider whose target is set after construction, which is how a
   * dependency cycle gets closed.
   */
  public final Provider contentManagerFactoryProvider;

  /**
   * This is a raw Provider whose result get() casts to DvtConfigurable.
   */
  public final Provider configurableProvider;

  public final Provider<DvtFileCacheManager> cacheManagerProvider;

  public final Provider<Security> securityProvider;

  public final Provider<LocalFileManager> localFileManagerProvider;

  /**
   * Three of these parameters are raw Providers, so passing them in the wrong order still
   * compiles. The mistake only shows up as a ClassCastException when get() casts each value for
   * the implementation constructor.
   */
  public DvtFileDownloadControllerImpl_Factory(Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider remoteFileManagerFactory,
      Provider<Converter> converterProvider, Provider contentManagerFactoryProvider,
      Provider configurableProvider, Provider<DvtFileCacheManager> cacheManagerProvider,
      Provider<Security> securityProvider, Provider<LocalFileManager> localFileManagerProvider) {
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.remoteFileManagerFactory = remoteFileManagerFactory;
    this.converterProvider = converterProvider;
    this.contentManagerFactoryProvider = contentManagerFactoryProvider;
    this.configurableProvider = configurableProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.securityProvider = securityProvider;
    this.localFileManagerProvider = localFileManagerProvider;
  }

  @Override
  public final Object get() {
    // Every provider is resolved again on each call, in constructor parameter order. The casts
    // narrow the raw Provider results and the module factory's result to the constructor's
    // parameter types.
    return new DvtFileDownloadControllerImpl(logProvider.get(), textUtilsProvider.get(), (DvtRemoteFileManager) remoteFileManagerFactory.get(), converterProvider.get(), (ContentManagerFactory) contentManagerFactoryProvider.get(), (DvtConfigurable) configurableProvider.get(), cacheManagerProvider.get(), securityProvider.get(), localFileManagerProvider.get());
  }
}
