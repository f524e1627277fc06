/*
 * Creates a new RepositoryRequestBuilder on each get() call, giving it the RequestHeaderBuilder
 * that the stored provider returns at that moment.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;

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
public final class RepositoryRequestBuilder_Factory implements Factory<RepositoryRequestBuilder> {
  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public RepositoryRequestBuilder_Factory(Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    // The constructor only stores the provider. The header builder is resolved later, inside
    // get().
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  @Override
  public final RepositoryRequestBuilder get() {
    return new RepositoryRequestBuilder(requestHeaderBuilderProvider.get());
  }
}
