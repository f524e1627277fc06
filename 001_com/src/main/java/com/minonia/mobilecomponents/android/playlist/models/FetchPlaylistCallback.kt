/*
 * Fetch completion that copies a fetched map and offset into an existing Playlists, then looks up
 * one playlist by index and page.
 */
package com.minonia.mobilecomponents.android.playlist.models

class FetchPlaylistCallback(
    playlists: Playlists,
    index: Int,
    page: Int,
    completion: (playlist: Playlist?, Throwable?) -> Unit
) : Function2<Playlists?, Throwable?, Unit> {

    private val playlists: Playlists = playlists
    private val index = index
    private val tileViewedPageNumber: Int = page
    private val completion: Function2<Playlist?, Throwable?, Unit> = completion

    /**
     * On a null result the held data stays as it is, and the lookup still runs on it.
     */
    override fun invoke(playlistsResult: Playlists?, ex: Throwable?) {
        if(playlistsResult != null) {
            playlists.playlistsMap = playlistsResult.playlistsMap;
            playlists.offset = playlistsResult.offset;
        }
        playlists.getPlaylist(index, tileViewedPageNumber, completion);
    }
}
