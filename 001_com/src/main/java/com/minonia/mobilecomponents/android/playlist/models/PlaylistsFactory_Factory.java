/*
 * Supplies PlaylistsFactory objects by handing over the PlaylistService provider itself rather
 * than a resolved service, so no service is created here. PlaylistsFactory.create draws a new one
 * from that provider on each call.
 */
package com.minonia.mobilecomponents.android.playlist.models;

import com.minonia.mobilecomponents.android.playlist.PlaylistService;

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
public final class PlaylistsFactory_Factory implements Provider<PlaylistsFactory> {
  public final Provider<PlaylistService> playlistServiceProvider;

  public PlaylistsFactory_Factory(Provider<PlaylistService> playlistServiceProvider) {
    this.playlistServiceProvider = playlistServiceProvider;
  }

  @Override
  public PlaylistsFactory get() {
    return new PlaylistsFactory(playlistServiceProvider);
  }
}
