/*
 * Builds a RequestBuilder on each get() call from a Log, a RequestHeaderBuilder and a
 * ThumbnailConfigurable, each fetched from its provider at that moment. The constructor only
 * stores the three providers; none is called before get(). The order of the constructor's
 * parameters differs from the order in which get() passes values to RequestBuilder, so the two
 * must be kept apart when changing either.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.model;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.network.RequestHeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RequestBuilder_Factory implements Factory {
  public final Provider<Log> logProvider;

  // This is javax.inject.Provider, while the other two are javax.inject.Provider.
  public final javax.inject.Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public final Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;

  // Takes the header builder provider first, while get() passes the log first; callers must follow
  // this parameter order, not the field order.
  public RequestBuilder_Factory(
      javax.inject.Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<Log> logProvider,
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    this.logProvider = logProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.thumbnailConfigurableProvider = thumbnailConfigurableProvider;
  }

  @Override
  public final Object get() {
    // Providers are read in argument order: log, header builder, then configuration.
    return new RequestBuilder(logProvider.get(), requestHeaderBuilderProvider.get(), thumbnailConfigurableProvider.get());
  }
}
