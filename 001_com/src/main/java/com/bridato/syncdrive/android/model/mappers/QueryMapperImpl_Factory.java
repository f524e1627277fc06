/*
 * Dagger factory that builds a QueryMapperImpl from four providers. The constructor only stores
 * them. Each get() resolves all four and calls new, so it returns a fresh object every time.
 * Keeping a single instance, as the Singleton scope metadata records, is left to the component
 * that wraps this factory.
 */
package com.bridato.syncdrive.android.model.mappers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class QueryMapperImpl_Factory implements Factory<QueryMapperImpl> {
  /**
   * A Provider lets ApiConfigManager take part in a dependency cycle. Its get() fails if
   * its delegate was not set before this factory is used.
   */
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<PageCountHelper> pageCountHelperProvider;

  public QueryMapperImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider, Provider<Converter> converterProvider,
      Provider<PageCountHelper> pageCountHelperProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.pageCountHelperProvider = pageCountHelperProvider;
  }

  @Override
  public final QueryMapperImpl get() {
    // Arguments follow QueryMapperImpl's constructor order: config manager, log, converter,
    // page-count helper. All four are resolved even though that constructor keeps only the log and
    // the helper.
    return new QueryMapperImpl(apiConfigManagerProvider.get(), logProvider.get(), converterProvider.get(), pageCountHelperProvider.get());
  }
}
