/*
 * Supplies FetchPlaylistsTaskFactory objects by passing its seven stored providers, unresolved,
 * into that class's constructor. Nothing is looked up until FetchPlaylistsTaskFactory.create runs.
 * Each get() returns a new factory built over the same provider objects.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsFactory;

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
public final class FetchPlaylistsTaskFactory_Factory implements Provider<FetchPlaylistsTaskFactory> {
  // Forwarded as a provider all the way into each FetchPlaylistsTask, since create() does not
  // resolve it.
  public final Provider<PlayListApi> playListApiProvider;

  public final Provider<Log> logProvider;

  public final Provider<DvConfigurable> dvConfigurableProvider;

  public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;

  public final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  public final Provider<Converter> converterProvider;

  // Last in both constructor lists. create() resolves it into the PlaylistsFactory value that the
  // task receives.
  public final Provider<PlaylistsFactory> playlistsFactoryProvider;

  // Parameters arrive in FetchPlaylistsTaskFactory's constructor order, PlayListApi first and
  // PlaylistsFactory last, which differs from the Log-first order of the other task factories.
  public FetchPlaylistsTaskFactory_Factory(Provider<PlayListApi> playListApiProvider,
      Provider<Log> logProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> requestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<Converter> converterProvider, Provider<PlaylistsFactory> playlistsFactoryProvider) {
    this.playListApiProvider = playListApiProvider;
    this.logProvider = logProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.converterProvider = converterProvider;
    this.playlistsFactoryProvider = playlistsFactoryProvider;
  }

  // The order here must match FetchPlaylistsTaskFactory's constructor. All seven Provider types
  // differ, so a misplaced argument is a compile error, not a silent swap.
  @Override
  public FetchPlaylistsTaskFactory get() {
    return new FetchPlaylistsTaskFactory(playListApiProvider, logProvider, dvConfigurableProvider, requestBuilderProvider, clientSyncManagerFactoryProvider, converterProvider, playlistsFactoryProvider);
  }
}
