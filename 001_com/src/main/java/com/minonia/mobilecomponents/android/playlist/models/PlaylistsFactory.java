package com.minonia.mobilecomponents.android.playlist.models;

import com.minonia.mobilecomponents.android.playlist.PlaylistService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Factory holding a provider of <code>PlaylistService</code> instances.
 */
public final class PlaylistsFactory {

    /**
     * Holds the provider rather than a PlaylistService, so a service is obtained only when get()
     * is called on this field.
     */
    public final Provider<PlaylistService> mPlaylistServiceProvider;

    @Inject
    public PlaylistsFactory(final Provider<PlaylistService> playlistServiceProvider) {
        this.mPlaylistServiceProvider = playlistServiceProvider;
    }

    /** Each call returns a new page set over a service from the provider. */
    public Playlists create(Map<Integer, List<Playlist>> playlistsMap, int offset, long mediaType,
            PlaylistsQuery playlistQuery) {
        return new Playlists(mPlaylistServiceProvider.get(), playlistsMap, offset, mediaType, playlistQuery);
    }

}
