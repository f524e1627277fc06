/*
 * Holds the four providers a playlist-deletion task needs: Log, PlayListApi, DvConfigurable and
 * PlaylistApiRequestBuilder. The constructor only stores them, so each dependency is resolved
 * lazily when code calls get() on the public field, and it may be resolved again on a later call.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Factory for task responsible for deleting playlists.
 */
public class DeletePlaylistTaskFactory {

    public final Provider<Log> logProvider;
    public final Provider<PlayListApi> playListApiProvider;
    public final Provider<DvConfigurable> dvConfigurableProvider;
    public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;

    /**
     * Stores each provider unchanged. Unlike the create and metadata-update factories, it takes no
     * ClientSyncManagerFactory or Converter.
     */
    @Inject
    public DeletePlaylistTaskFactory(Provider<Log> logProvider,
                                     Provider<PlayListApi> playListApiProvider,
                                     Provider<DvConfigurable> dvConfigurableProvider,
                                     Provider<PlaylistApiRequestBuilder> requestBuilderProvider) {
        this.logProvider = logProvider;
        this.playListApiProvider = playListApiProvider;
        this.dvConfigurableProvider = dvConfigurableProvider;
        this.requestBuilderProvider = requestBuilderProvider;
    }
}
