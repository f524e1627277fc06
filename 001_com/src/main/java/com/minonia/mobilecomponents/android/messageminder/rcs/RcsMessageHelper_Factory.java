/*
 * Dagger factory that constructs an RcsMessageHelper from providers for a feature verifier, log,
 * content resolver and URI utilities. Each get() resolves all four providers and builds a new
 * helper. The scope metadata is empty, so nothing here caches the result.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class RcsMessageHelper_Factory implements Factory<RcsMessageHelper> {
  public final Provider<RcsFeatureVerifier> verifierProvider;

  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> resolverProvider;

  public final Provider<UriUtils> utilsProvider;

  public RcsMessageHelper_Factory(Provider<RcsFeatureVerifier> verifierProvider,
      Provider<Log> logProvider, Provider<ContentResolver> resolverProvider,
      Provider<UriUtils> utilsProvider) {
    this.verifierProvider = verifierProvider;
    this.logProvider = logProvider;
    this.resolverProvider = resolverProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public RcsMessageHelper get() {
    // The verifier comes through its own provider, so whether helpers share one verifier depends
    // on how that provider is scoped.
    return new RcsMessageHelper(verifierProvider.get(), logProvider.get(), resolverProvider.get(), utilsProvider.get());
  }
}
