/*
 * Provides a LinkBuilder for family sharing. get takes a LinkBuilder from the inner provider and
 * passes it to CloudSdkModule.provideFamilyShareLinkBuilder, so input and output share the same
 * type.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideFamilyShareLinkBuilderFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<LinkBuilder> linkBuilderProvider;

  public CloudSdkModule_ProvideFamilyShareLinkBuilderFactory(CloudSdkModule module,
      Provider<LinkBuilder> linkBuilderProvider) {
    this.module = module;
    this.linkBuilderProvider = linkBuilderProvider;
  }

  @Override
  public Object get() {
    LinkBuilder builder = module.provideFamilyShareLinkBuilder(linkBuilderProvider.get());
    // A null output throws a NullPointerException rather than being injected.
    Objects.requireNonNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
