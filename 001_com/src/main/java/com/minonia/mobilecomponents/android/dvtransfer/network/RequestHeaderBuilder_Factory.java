/*
 * Dagger factory that builds a RequestHeaderBuilder from a configurable and a FeatureManager,
 * fetching both from their providers on every get() call. The factory does no caching itself, so
 * any single-instance behaviour suggested by its Singleton scope metadata must come from whatever
 * wraps it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.network;

import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RequestHeaderBuilder_Factory implements Factory {
  /**
   * A Provider lets the configurable binding be set after this factory exists, so it can
   * sit inside a dependency cycle.
   */
  public final Provider configurableProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  public RequestHeaderBuilder_Factory(
      Provider configurableProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.configurableProvider = configurableProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public final Object get() {
    // The configurable provider is raw, so its value is cast to DvtConfigurable here, and a value
    // of any other type fails with ClassCastException at this point.
    return new RequestHeaderBuilder((DvtConfigurable) configurableProvider.get(), featureManagerProvider.get());
  }
}
