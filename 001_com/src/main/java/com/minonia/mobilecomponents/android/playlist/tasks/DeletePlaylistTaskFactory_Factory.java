/*
 * Supplies DeletePlaylistTaskFactory objects by forwarding the four stored providers, still
 * unresolved, into its constructor. Each get() yields a new factory. No Log, PlayListApi,
 * DvConfigurable or PlaylistApiRequestBuilder is created until that factory's fields are used.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;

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
public final class DeletePlaylistTaskFactory_Factory implements Provider<DeletePlaylistTaskFactory> {
  public final Provider<Log> logProvider;

  public final Provider<PlayListApi> playListApiProvider;

  public final Provider<DvConfigurable> dvConfigurableProvider;

  public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;

  // Arguments follow the same order as DeletePlaylistTaskFactory's constructor, which get() relies
  // on when it forwards them.
  public DeletePlaylistTaskFactory_Factory(Provider<Log> logProvider,
      Provider<PlayListApi> playListApiProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> requestBuilderProvider) {
    this.logProvider = logProvider;
    this.playListApiProvider = playListApiProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
    this.requestBuilderProvider = requestBuilderProvider;
  }

  // Hands over the provider objects themselves, so any error in resolving a dependency surfaces
  // later, when get() runs on one of the new factory's fields.
  @Override
  public DeletePlaylistTaskFactory get() {
    return new DeletePlaylistTaskFactory(logProvider, playListApiProvider, dvConfigurableProvider, requestBuilderProvider);
  }
}
