/*
 * Builds CreatePlaylistTaskFactory objects for injection. The constructor stores six providers,
 * and get() passes those same providers, not their values, into a new CreatePlaylistTaskFactory.
 * No dependency is resolved here, and every get() call returns a separate factory instance that
 * shares the same provider objects.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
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
public final class CreatePlaylistTaskFactory_Factory implements Provider<CreatePlaylistTaskFactory> {
  public final Provider<Log> logProvider;

  public final Provider<PlayListApi> playListApiProvider;

  public final Provider<DvConfigurable> dvConfigurableProvider;

  public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;

  public final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  public final Provider<Converter> converterProvider;

  // Argument order mirrors CreatePlaylistTaskFactory's constructor, with Log first and Converter
  // last. Keep the two in step when a dependency is added or removed.
  public CreatePlaylistTaskFactory_Factory(Provider<Log> logProvider,
      Provider<PlayListApi> playListApiProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> requestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<Converter> converterProvider) {
    this.logProvider = logProvider;
    this.playListApiProvider = playListApiProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.converterProvider = converterProvider;
  }

  // Returns a new instance on each call. Whether the underlying dependencies are shared depends
  // only on how the passed providers behave.
  @Override
  public CreatePlaylistTaskFactory get() {
    return new CreatePlaylistTaskFactory(logProvider, playListApiProvider, dvConfigurableProvider, requestBuilderProvider, clientSyncManagerFactoryProvider, converterProvider);
  }
}
