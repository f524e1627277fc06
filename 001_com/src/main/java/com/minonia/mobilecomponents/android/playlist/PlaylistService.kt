/*
 * Checks a numeric media type for a playlist fetch, turns it into a media type name and hands the
 * fetch to a task from the fetch task factory, which answers through the caller's completion. A
 * rejected media type is reported through that same completion with a PlaylistException rather
 * than thrown. The service is also a coroutine scope on the provider's default dispatcher.
 */
package com.minonia.mobilecomponents.android.playlist

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder
import com.minonia.mobilecomponents.android.playlist.models.Playlists
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsQuery
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTaskFactory
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTaskFactory
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTaskFactory
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTaskFactory
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistPathTaskFactory
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistTaskFactory
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil

import javax.inject.Inject
import javax.inject.Provider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * Built by injection; the API comes through a javax.inject Provider, so a PlayListApi is obtained
 * only when asked for, not at construction.
 */
class PlaylistService @Inject constructor(private val log: Log,
                                               private val dvConfigurable: DvConfigurable,
                                               private val playListApiProvider: Provider<PlayListApi>,
                                               private val contextPool: CoroutineContextProvider,
                                               playlistApiRequestBuilder: PlaylistApiRequestBuilder,
                                               createPlaylistTaskFactory: CreatePlaylistTaskFactory,
                                               deletePlaylistTaskFactory: DeletePlaylistTaskFactory,
    private val fetchPlaylistsTaskFactory: FetchPlaylistsTaskFactory,
                                               updatePlaylistMetadataTaskFactory: UpdatePlaylistMetadataTaskFactory,
                                               updatePlaylistPathTaskFactory: UpdatePlaylistPathTaskFactory,
                                               updatePlaylistTaskFactory: UpdatePlaylistTaskFactory,
                                               private val playlistUtil: PlaylistUtil
): CoroutineScope {
    /**
     * Coroutines launched in this scope run on the default dispatcher from the injected context
     * provider.
     */
    override val coroutineContext: CoroutineContext = contextPool.defaultDispatcher

    fun fetchPlaylists(
        playlistQuery: PlaylistsQuery, mediaType: Long,
        completion: (playlists: Playlists?, Throwable?) -> Unit
    ) {
        var mediaTypeString = "";

        // Media types: 32 = image, 64 = video, 16 = music, 96 = image and video
        if ((mediaType != 32L) && (mediaType != 64L) && (mediaType != 16L) && (mediaType != 96L)) {
            // Any other value, such as 0 or 48, ends here with code err_illegalargument, and no
            // fetch is made.
            completion(null, PlaylistException("err_illegalargument"))
            return
        } else {
            // Only 96 reaches the final else, so 64 gives video and 96 gives image-video.
            mediaTypeString = if (mediaType == 32L) "image" else if (mediaType == 64L) "video" else if (mediaType == 16L) "music" else "image-video"
        }

        // A new task is built for each call from the name, query and util, and the completion is
        // passed straight through.
        fetchPlaylistsTaskFactory.create(mediaTypeString, playlistQuery, playlistUtil).fetchPlaylists(completion)
    }

}
