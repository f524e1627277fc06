/*
 * Holds the providers an update-playlist-path task draws on: Log, PlayListApi, DvConfigurable,
 * PlaylistApiRequestBuilder, ClientSyncManagerFactory and Converter, matching the metadata-update
 * factory field for field. They are kept as public final providers, so nothing is created when
 * this object is built. Each get() on a field resolves its dependency at that point, and repeated
 * calls may give new instances, depending on the provider.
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

/**
 * Factory class to make Update Playlist Path Task.
 */
public final class UpdatePlaylistPathTaskFactory {

    public final Provider<Log> logProvider;
    public final Provider<PlayListApi> playListApiProvider;
    public final Provider<DvConfigurable> dvConfigurableProvider;
    public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;
    public final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    public final Provider<Converter> converterProvider;

    /**
     * Assigns the six arguments in the same order they are declared as fields. A null provider is
     * stored as is and fails only when get() is called on it.
     */
    @Inject
    public UpdatePlaylistPathTaskFactory(Provider<Log> logProvider, Provider<PlayListApi> playListApiProvider,
                                         Provider<DvConfigurable> dvConfigurableProvider,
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
