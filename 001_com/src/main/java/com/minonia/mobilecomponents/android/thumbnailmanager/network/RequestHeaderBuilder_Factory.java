/*
 * Dagger Factory for RequestHeaderBuilder: each get() pulls a ThumbnailConfigurable from the
 * provider at call time and wraps it in a new builder. get() caches nothing, so the Singleton
 * scope recorded in @ScopeMetadata does not hold within get() itself.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.network;

import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RequestHeaderBuilder_Factory implements Factory<RequestHeaderBuilder> {
  public final Provider<ThumbnailConfigurable> configurableProvider;

  public RequestHeaderBuilder_Factory(Provider<ThumbnailConfigurable> configurableProvider) {
    this.configurableProvider = configurableProvider;
  }

  @Override
  public final RequestHeaderBuilder get() {
    ThumbnailConfigurable configurable = configurableProvider.get();
    return new RequestHeaderBuilder(configurable);
  }
}
