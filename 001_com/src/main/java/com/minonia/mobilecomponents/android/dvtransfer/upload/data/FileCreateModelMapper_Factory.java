/*
 * Builds a FileCreateModelMapper by resolving seven dependencies from injected providers and
 * passing them straight to its constructor. Each get() call creates a new mapper and calls every
 * provider again. The Singleton scope is only recorded in @ScopeMetadata, so caching of one
 * instance is left to whatever wraps this factory. The Named entry in @QualifierMetadata means at
 * least one input is bound under a javax.inject.Named qualifier.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.data;

import android.content.res.Resources;

import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideShouldUseTimelineLibFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileCreateModelMapper_Factory implements Factory<FileCreateModelMapper> {
  public final Provider<Resources> resourcesProvider;

  // A DelegateFactory lets the configurable binding be supplied after this factory is built. Its
  // delegate must be set before get() runs, otherwise Dagger's DelegateFactory throws
  // IllegalStateException.
  public final DelegateFactory<DvtConfigurable> configurableProvider;

  public final Provider<Security> securityProvider;

  public final Provider<StringToDateConverter> stringToDateConverterProvider;

  public final Provider<Log> logProvider;

  public final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  // Held as the concrete module factory rather than a Provider field; its result is cast to
  // Boolean and passed as the mapper's last argument.
  public final DvtDaggerModule_ProvideShouldUseTimelineLibFactory provideShouldUseTimelineLibProvider;

  public FileCreateModelMapper_Factory(Provider<Resources> resourcesProvider,
      DelegateFactory<DvtConfigurable> configurableProvider, Provider<Security> securityProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<Log> logProvider, Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      DvtDaggerModule_ProvideShouldUseTimelineLibFactory provideShouldUseTimelineLibProvider) {
    this.resourcesProvider = resourcesProvider;
    this.configurableProvider = configurableProvider;
    this.securityProvider = securityProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.provideShouldUseTimelineLibProvider = provideShouldUseTimelineLibProvider;
  }

  @Override
  public FileCreateModelMapper get() {
    // Arguments are evaluated left to right, so resources are fetched first and the timeline flag
    // last. A provider that throws stops construction before any later provider is called.
    return new FileCreateModelMapper(resourcesProvider.get(), (DvtConfigurable) configurableProvider.get(), securityProvider.get(), stringToDateConverterProvider.get(), logProvider.get(), mediaStoreHelperProvider.get(), (Boolean) provideShouldUseTimelineLibProvider.get());
  }
}
