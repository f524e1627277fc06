/*
 * Supplies PlaylistApiRequestBuilder instances by resolving dvConfigurableProvider and passing the
 * result to the builder's constructor. Nothing is cached, so every get() call yields a fresh
 * builder and resolves the configuration again.
 */
package com.minonia.mobilecomponents.android.playlist.helpers;

import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PlaylistApiRequestBuilder_Factory implements Provider<PlaylistApiRequestBuilder> {
  public final Provider<DvConfigurable> dvConfigurableProvider;

  public PlaylistApiRequestBuilder_Factory(Provider<DvConfigurable> dvConfigurableProvider) {
    this.dvConfigurableProvider = dvConfigurableProvider;
  }

  @Override
  public PlaylistApiRequestBuilder get() {
    return new PlaylistApiRequestBuilder(dvConfigurableProvider.get());
  }
}
