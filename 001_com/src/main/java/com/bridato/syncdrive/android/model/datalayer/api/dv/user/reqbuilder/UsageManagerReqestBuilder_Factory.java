/*
 * Builds a UsageManagerReqestBuilder on each get() call. The two raw providers are resolved and
 * cast to their expected types, and the header provider is resolved in the same call. Arguments
 * are passed in the order the builder's constructor declares them.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.minonia.android.authentication.atp.AuthenticationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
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
public final class UsageManagerReqestBuilder_Factory implements Factory<UsageManagerReqestBuilder> {
  // Both Provider fields return Object, hence the casts in get(). Each must have its
  // delegate set before get() runs, or the call fails.
  public final Provider apiConfigManagerProvider;

  // This is cast to AuthenticationManager in get().
  public final Provider authenticationManagerProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  // The constructor only stores the providers, so their delegates can still be filled in after
  // this factory is created, as long as that happens before get().
  public UsageManagerReqestBuilder_Factory(Provider apiConfigManagerProvider,
      Provider authenticationManagerProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;

    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  @Override
  public final UsageManagerReqestBuilder get() {
    // Each call resolves all three providers and creates a new builder. A provider returning the
    // wrong type fails at the cast with a ClassCastException.
    return new UsageManagerReqestBuilder((ApiConfigManager)apiConfigManagerProvider.get(),
        (AuthenticationManager)authenticationManagerProvider.get(),
        requestHeaderBuilderProvider.get());
  }
}
