/*
 * Builds one FetchPlaylistsTask per fetch request from seven injected providers plus the caller's
 * playlist type, query and PlaylistUtil. The constructor only stores the providers. create() then
 * resolves six of them at that moment and passes the values, together with the still-unresolved
 * PlayListApi provider, to the task. Each task therefore holds Log, DvConfigurable, request
 * builder, client-sync manager factory, Converter and PlaylistsFactory values obtained when it was
 * created, while the API stays a provider inside the task.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsFactory;
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsQuery;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Factory for task to fetch playlists.
 */
public final class FetchPlaylistsTaskFactory {

    public final Provider<PlayListApi> playListApiProvider;
    public final Provider<Log> logProvider;
    public final Provider<DvConfigurable> dvConfigurableProvider;
    public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;
    public final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    public final Provider<PlaylistsFactory> playlistsFactoryProvider;
    public final Provider<Converter> converterProvider;

    /**
     * Parameter order differs from the field order: PlayListApi comes first, and Converter
     * precedes PlaylistsFactory. FetchPlaylistsTaskFactory_Factory passes its providers in this
     * constructor order.
     */
    @Inject
    public FetchPlaylistsTaskFactory(Provider<PlayListApi> playListApiProvider, Provider<Log> logProvider,
                                     Provider<DvConfigurable> dvConfigurableProvider,
                                     Provider<PlaylistApiRequestBuilder> requestBuilderProvider,
                                     Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
                                     Provider<Converter> converterProvider,
                                     Provider<PlaylistsFactory> playlistsFactoryProvider) {
        this.playListApiProvider = playListApiProvider;
        this.logProvider = logProvider;
        this.dvConfigurableProvider = dvConfigurableProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
        this.converterProvider = converterProvider;
        this.playlistsFactoryProvider = playlistsFactoryProvider;
    }

    /**
     * A task for one fetch; the provided dependencies are resolved now, the API provider is handed
     * on as it is.
     */
    public FetchPlaylistsTask create(String playlistType, PlaylistsQuery playlistQuery, PlaylistUtil playlistUtil) {
        // Resolution happens here, once per create() call. If a provider's get() throws, the
        // exception leaves create() and no task is returned. The argument order, with
        // playlistType, playlistQuery and playlistUtil last, follows FetchPlaylistsTask's
        // constructor.
        return new FetchPlaylistsTask(playListApiProvider, logProvider.get(), dvConfigurableProvider.get(),
                requestBuilderProvider.get(), clientSyncManagerFactoryProvider.get(), converterProvider.get(),
                playlistsFactoryProvider.get(), playlistType, playlistQuery, playlistUtil);
    }
}
