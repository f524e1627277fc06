/*
 * A Dagger factory that builds a RequestHeaderBuilder from an injected MmConfigurable provider.
 * The Singleton scope is only annotation metadata here: get itself keeps no instance and
 * constructs a new builder each time.
 */
package com.minonia.mobilecomponents.android.messageminder.model.network;

import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestHeaderBuilder_Factory implements Factory<RequestHeaderBuilder> {
  public final Provider<MmConfigurable> configurableProvider;

  public RequestHeaderBuilder_Factory(Provider<MmConfigurable> configurableProvider) {
    this.configurableProvider = configurableProvider;
  }

  @Override
  public RequestHeaderBuilder get() {
    // The configurable is resolved at each get call, not at construction, so each builder receives
    // whatever the provider yields at that moment.
    return new RequestHeaderBuilder(configurableProvider.get());
  }
}
