/*
 * Supplies UpdatePlaylistPathTaskFactory objects by storing six providers and, on each get(),
 * passing them unchanged to a new UpdatePlaylistPathTaskFactory. The returned factory receives
 * providers rather than values, so this class resolves no Log, PlayListApi, DvConfigurable,
 * request builder, sync manager factory or Converter.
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
public final class UpdatePlaylistPathTaskFactory_Factory implements Provider<UpdatePlaylistPathTaskFactory> {
  public final Provider<Log> logProvider;

  public final Provider<PlayListApi> playListApiProvider;

  public final Provider<DvConfigurable> dvConfigurableProvider;

  public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;

  public final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  public final Provider<Converter> converterProvider;

  // Parameter order, Log first and Converter last, matches UpdatePlaylistPathTaskFactory's
  // constructor, which lets get() forward the fields in declaration order.
  public UpdatePlaylistPathTaskFactory_Factory(Provider<Log> logProvider,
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

  // Each call allocates a new factory over the same six provider references. The six Provider
  // types are distinct, so reordering these arguments would not compile.
  @Override
  public UpdatePlaylistPathTaskFactory get() {
    return new UpdatePlaylistPathTaskFactory(logProvider, playListApiProvider, dvConfigurableProvider, requestBuilderProvider, clientSyncManagerFactoryProvider, converterProvider);
  }
}
