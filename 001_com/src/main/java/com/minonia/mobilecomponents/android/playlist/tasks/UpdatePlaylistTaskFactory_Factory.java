/*
 * Supplies UpdatePlaylistTaskFactory objects by forwarding the four stored providers into its
 * constructor on each get(). This class resolves no dependency, and every call returns a new
 * factory built over the same provider references.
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
public final class UpdatePlaylistTaskFactory_Factory implements Provider<UpdatePlaylistTaskFactory> {
  public final Provider<Log> logProvider;

  public final Provider<PlayListApi> playListApiProvider;

  public final Provider<DvConfigurable> dvConfigurableProvider;

  public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;

  // Argument order matches UpdatePlaylistTaskFactory's constructor, so get() can pass the fields
  // straight through.
  public UpdatePlaylistTaskFactory_Factory(Provider<Log> logProvider,
      Provider<PlayListApi> playListApiProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> requestBuilderProvider) {
    this.logProvider = logProvider;
    this.playListApiProvider = playListApiProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
    this.requestBuilderProvider = requestBuilderProvider;
  }

  // Creates a new factory per call. The four Provider types all differ, so reordering the
  // arguments is caught at compile time.
  @Override
  public UpdatePlaylistTaskFactory get() {
    return new UpdatePlaylistTaskFactory(logProvider, playListApiProvider, dvConfigurableProvider, requestBuilderProvider);
  }
}
