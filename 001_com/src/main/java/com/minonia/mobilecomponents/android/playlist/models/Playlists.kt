/*
 * Holds playlists keyed by page number and finds one by index and page through a completion;
 * AutoFactory's generated factory injects PlaylistService.
 */
package com.minonia.mobilecomponents.android.playlist.models

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.PlaylistService

@AutoFactory(allowSubclasses = false)
class Playlists(
    private @Provided val playlistService: PlaylistService,
    var playlistsMap: Map<Int, List<Playlist>>,
    var offset: Int,
    var mediaType: Long,
    var playlistQuery: PlaylistsQuery
)
{
    var pageSize = 50

    fun getPlaylist(
        index: Int,
        page: Int,
        completion: (playlist: Playlist?, Throwable?) -> Unit
    ) {
        var playlist: Playlist? = null
        if (pageSize > 0) {
            val playlistList = playlistsMap[page];
            playlistList?.let {
                // Index 120 with pageSize 50 gives position 20; a negative index leaves a negative
                // remainder, which is clamped to 0.
                var startIndex: Int = index % pageSize;
                if (startIndex <= 0) {
                    startIndex = 0
                }
                if (startIndex < playlistList.size) {
                    playlist = playlistList[startIndex]
                    completion(playlist, null)
                    return
                }
            }
        }
        // Reached when the page is missing, the position is past the page's end, or pageSize is
        // not positive.
        completion(playlist, PlaylistException("err_illegalargument"))
    }
}
