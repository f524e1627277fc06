package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinition
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitions
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.playlist.util.ToModelPlaylistDefinitionsFunction
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.PlaylistService
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsQuery

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import kotlin.math.min

@Singleton
class PlaylistDefinitionManagerImpl @Inject constructor(
    apiConfigManager: ApiConfigManager,
    private val authenticationManager: AuthenticationManager,
    private var playListApiProvider: Provider<PlayListApi>,
    requestHeaderBuilder: RequestHeaderBuilder,
    private var log: Log,
    private val playlistService: PlaylistService): PlaylistDefinitionManager {

    companion object {
        private val TAG = PlaylistDefinitionManagerImpl::class.simpleName
    }

    @Throws(ModelException::class)
    override fun getPlaylistDefinitions(param: PlaylistDefinitionParameters): PlaylistDefinitions {
        val playlistDefinitions = PlaylistDefinitions()
        val sort = param.sort
        val page = param.start
        val pageSize = param.count

        val sortField = sort.sortField
        // True only for the exact lowercase "asc"; any other value, including "ASC", gives false.
        val sortDirection = sort.sortType == "asc"
        val playlistsQuery = PlaylistsQuery(page, pageSize, sortField, sortDirection)

        // media type code expected by the playlist service
        val constType = when (param.constType) {
            "image" -> 32L
            "music" -> 16L
            "video" -> 64L
            else -> 96L
        }

        // A PlaylistException is rethrown as ModelException with its code and message; other error
        // types fall through.
        playlistService.fetchPlaylists(playlistsQuery, constType) { playlist, error ->
            if (error is PlaylistException) {
                throw ModelException(error.code, error.message)
            }
            if (playlist != null) {
                // Each delivered playlist replaces the list, so items gathered from an earlier
                // delivery are dropped.
                playlistDefinitions.playlists = ArrayList<PlaylistDefinition>()
                // The offset serves both as the reported total and as the upper bound of the index
                // loop.
                playlistDefinitions.totalCount = playlist.offset
                val tempPageSize = playlist.playlistQuery.pageSize
                // The query page is 1-based. For example, page size 20, page 3 and offset 50 give
                // endCount min(60, 50) = 50 and a start index of 40, so indices 40 to 49 are read.
                val endCount = min(tempPageSize * playlist.playlistQuery.page, playlist.offset)
                val reqStartIndex = (playlist.playlistQuery.page - 1) * tempPageSize
                for (i in reqStartIndex until endCount) {
                    // Only non-null items are collected, and any error passed to this completion
                    // is ignored.
                    val completion: (Playlist?, Throwable?) -> Unit = { item, _ ->
                        if (item != null) {
                            ToModelPlaylistDefinitionsFunction(playlistDefinitions).invoke(item, null)
                        }
                    }
                    if (i > playlist.offset) {
                        completion.invoke(null, PlaylistException("err_illegalargument"))
                    } else {
                        var pageKey = 1
                        if (playlist.pageSize != 0) {
                            // Page keys are 1-based. For example, index 45 with page size 20 gives
                            // key 1 + 2 = 3. A zero page size keeps key 1 and avoids dividing by
                            // zero.
                            pageKey += i / playlist.pageSize
                        }
                        if (playlist.playlistsMap.containsKey(pageKey)) {
                            playlist.getPlaylist(i, pageKey, completion )
                        } else {
                            // page not loaded yet: fetch it, then resolve the requested index
                            playlistService.fetchPlaylists(playlist.playlistQuery, playlist.mediaType) { _, fetchError ->
                                if (fetchError != null) {
                                    completion.invoke(null, fetchError)
                                } else {
                                    playlist.getPlaylist(i, pageKey, completion)
                                }
                            }
                        }
                    }
                }
            }
        }
        return playlistDefinitions
    }
}
