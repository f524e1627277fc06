/*
 * Holds the six providers a playlist-creation task needs, as public final fields set once by the
 * injecting constructor. Nothing is resolved when the object is built. A Log, PlayListApi,
 * DvConfigurable, request builder, client-sync manager factory or Converter comes into existence
 * only when code calls get() on the matching field.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CreatePlaylistTaskFactory {

  public final Provider<Log> logProvider;
  public final Provider<PlayListApi> playListApiProvider;
  public final Provider<DvConfigurable> dvConfigurableProvider;
  public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;
  public final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
  public final Provider<Converter> converterProvider;

  /**
   * Injection point that stores each argument unchanged. The six Provider types all differ, so
   * passing them in the wrong order fails to compile rather than silently swapping dependencies.
   */
  @Inject
  public CreatePlaylistTaskFactory(Provider<Log> logProvider,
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
}
