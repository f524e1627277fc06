/*
 * Holds the four providers an update-playlist task needs, the same Log, PlayListApi,
 * DvConfigurable and PlaylistApiRequestBuilder set as DeletePlaylistTaskFactory, with no
 * client-sync manager factory or Converter. The constructor only stores them, so each dependency
 * is resolved when a caller invokes get() on the matching public field.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Factory for task responsible for updating playlists.
 */
public final class UpdatePlaylistTaskFactory {

    public final Provider<Log> logProvider;
    public final Provider<PlayListApi> playListApiProvider;
    public final Provider<DvConfigurable> dvConfigurableProvider;
    public final Provider<PlaylistApiRequestBuilder> requestBuilderProvider;

    /**
     * The final parameters only stop reassignment inside the constructor. The fields themselves
     * are public final, so the providers never change after construction.
     */
    @Inject
    public UpdatePlaylistTaskFactory(final Provider<Log> logProvider,
                                     final Provider<PlayListApi> playListApiProvider,
                                     final Provider<DvConfigurable> dvConfigurableProvider,
                                     final Provider<PlaylistApiRequestBuilder> requestBuilderProvider) {
        this.logProvider = logProvider;
        this.playListApiProvider = playListApiProvider;
        this.dvConfigurableProvider = dvConfigurableProvider;
        this.requestBuilderProvider = requestBuilderProvider;
    }
}
