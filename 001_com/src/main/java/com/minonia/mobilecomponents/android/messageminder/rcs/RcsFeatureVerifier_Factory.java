/*
 * Dagger factory that builds an RcsFeatureVerifier from four providers: context, log, URI
 * utilities and configuration. The constructor only stores the providers. Each get() call resolves
 * every provider again and constructs a new verifier, so the singleton scope recorded in the
 * annotation is not applied by this class.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class RcsFeatureVerifier_Factory implements Factory<RcsFeatureVerifier> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<UriUtils> utilsProvider;

  public final Provider<MmConfigurable> configurableProvider;

  public RcsFeatureVerifier_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<UriUtils> utilsProvider,
      Provider<MmConfigurable> configurableProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.utilsProvider = utilsProvider;
    this.configurableProvider = configurableProvider;
  }

  @Override
  public RcsFeatureVerifier get() {
    // Provider results are passed in the constructor's parameter order: context, log, URI
    // utilities, then configurable.
    return new RcsFeatureVerifier(contextProvider.get(), logProvider.get(), utilsProvider.get(), configurableProvider.get());
  }
}
