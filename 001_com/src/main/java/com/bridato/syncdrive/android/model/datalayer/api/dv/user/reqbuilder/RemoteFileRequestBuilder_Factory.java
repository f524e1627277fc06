/*
 * Builds a RemoteFileRequestBuilder on each get() call by resolving all four providers into
 * values. The constructor takes the header provider first, but get() passes its value last, which
 * is the position RemoteFileRequestBuilder expects. Any change to either parameter list has to
 * keep this mapping.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.salt.LinkBuilder;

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
    "rawtypes"
})
public final class RemoteFileRequestBuilder_Factory implements Factory<RemoteFileRequestBuilder> {
  public final Provider<Log> logProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<LinkBuilder> linkBuilderProvider;

  public final javax.inject.Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  // The order here does not match the builder's own constructor, so callers must pass the header
  // provider as the first argument.
  public RemoteFileRequestBuilder_Factory(javax.inject.Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<Log> logProvider, Provider<TextUtils> textUtilsProvider, Provider<LinkBuilder> linkBuilderProvider) {
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.linkBuilderProvider = linkBuilderProvider;

    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  @Override
  public final RemoteFileRequestBuilder get() {
    // Each call resolves every provider and creates a new builder.
    return new RemoteFileRequestBuilder(logProvider.get(),
        textUtilsProvider.get(),
        linkBuilderProvider.get(),
        requestHeaderBuilderProvider.get());
  }
}
