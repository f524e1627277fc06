/*
 * Holds the six providers an update-playlist-metadata task needs, the same set as
 * CreatePlaylistTaskFactory: Log, PlayListApi, DvConfigurable, PlaylistApiRequestBuilder,
 * ClientSyncManagerFactory and Converter. The injecting constructor stores them without calling
 * get(). Each dependency is created only when a caller resolves the matching public field, and a
 * provider that yields new objects gives a fresh one per call.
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
 * Factory class to make Update Playlist Metadata Task.
 */
public final class UpdatePlaylistMetadataTaskFactory {

    public final Provider<Log> logProvider;
    public final Provider<PlayListApi> playListApiProvider;
    public final Provider<DvConfigurable> dvConfigurableProvider;
    public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;
    public final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    public final Provider<Converter> converterProvider;

    /**
     * Log precedes PlayListApi here, the order UpdatePlaylistMetadataTaskFactory_Factory.get()
     * uses. Each argument is assigned as received, so a null provider is stored and fails only
     * when its field is used.
     */
    @Inject
    public UpdatePlaylistMetadataTaskFactory(Provider<Log> logProvider, Provider<PlayListApi> playListApiProvider,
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
