/*
 * Fetches one page of playlists of a given type from a remote playlist API and turns them into a
 * Playlists model handed to a callback. The caller's thread blocks while the HTTP call runs on the
 * IO dispatcher. Each returned definition is then mapped into a Playlist, whose items are looked
 * up locally through a client-sync file query on the last path segment of each repository path.
 * Results and errors both arrive through the completion callback rather than a return value.
 */
package com.minonia.mobilecomponents.android.playlist.tasks

import android.net.Uri
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.models.Playlists
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsFactory
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsQuery
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.io.IOException
import javax.inject.Provider

@AutoFactory(implementing = [], allowSubclasses = false)
class FetchPlaylistsTask internal constructor(
    @Provided private val playlistApiProvider: Provider<PlayListApi>,
    @Provided private val log: Log,
    @Provided private val dvConfigurable: DvConfigurable,
    @Provided private val playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    @Provided private val clientSyncManagerFactory: ClientSyncManagerFactory,
    @Provided private val converter: Converter,
    @Provided private val playlistsFactory: PlaylistsFactory,
    private val playlistType: String,
    private val playlistQuery: PlaylistsQuery,
    private val playlistUtil: PlaylistUtil
) {

    companion object {
        /**
         * Used as the tag when a network IOException is logged.
         */
        private val TAG = FetchPlaylistsTask::class.java.simpleName
    }

    /**
     * Runs synchronously on the calling thread. The normal and error outcomes are reported through
     * completion, with a Playlists value or a PlaylistException but never both.
     */
    @Throws(PlaylistException::class)
    fun fetchPlaylists(completion: (Playlists?, Throwable?) -> Unit) {
        // Written inside the coroutine and read only after runBlocking has returned, so the read
        // sees the finished call.
        var response: Response<PlaylistDefinitionModel>? = null

        // Blocks the calling thread until the IO work below completes.
        runBlocking {
            val api = playlistApiProvider.get()
            // No separator is inserted after baseUrl, so it must already end with a slash to
            // produce ".../user/<uid>/playlist".
            val url = "${playlistApiRequestBuilder.dvConfigurable.baseUrl}user/${playlistApiRequestBuilder.dvConfigurable.userUid}/playlist"
            val headers = HashMap<String, String>()

            // Optional headers are added only when their configured value is non-empty.
            // featureCode may also be null, hence isNullOrEmpty.
            playlistApiRequestBuilder.dvConfigurable.clientPlatform.let {
                if (it.isNotEmpty()) headers["X-Client-Platform"] = it
            }
            playlistApiRequestBuilder.dvConfigurable.clientIdentifier.let {
                if (it.isNotEmpty()) headers["X-Client-Identifier"] = it
            }
            playlistApiRequestBuilder.dvConfigurable.userAgent.let {
                if (it.isNotEmpty()) headers["User-Agent"] = it
            }
            playlistApiRequestBuilder.dvConfigurable.featureCode.let {
                if (!it.isNullOrEmpty()) headers["Feature-Code"] = it
            }
            // These headers are set on every request. Authorization wraps shortLivedToken in the
            // quoted token format shown.
            headers["Content-Type"] = "application/vnd.bridato.dv-1.0+xml"
            headers["Authorization"] =
                String.format(
                    "NWB token=\"%s\" authVersion=\"1.0\"",
                    playlistApiRequestBuilder.dvConfigurable.shortLivedToken
                )
            headers["Connection"] = "keep-alive"
            headers["Accept"] = "application/vnd.bridato.dv-1.10+xml"

            // Paging goes as query values: start is the page number itself and sort joins field
            // and direction, e.g. sortBy "name" with ascending true gives "name+asc".
            val apiCall = api.fetchPlaylistList(url,
                headers,
                playlistType,
                mapOf("start" to playlistQuery.page.toString(),
                    "count" to playlistQuery.pageSize.toString(),
                    "sort" to "${playlistQuery.sortBy}+${if (playlistQuery.ascending) "asc" else "desc"}")
            )

            // execute() is a blocking call, so it runs on the IO dispatcher. An IOException leaves
            // response null, which later becomes "err_null_repose_body". Other exceptions
            // propagate out of runBlocking.
            val call = async(Dispatchers.IO) {
                try {
                    response = apiCall.execute()
                } catch (ex: IOException) {
                    response = null
                    log.e(TAG, "performTask in FetchPlaylistsTask", ex)
                }
            }
            call.await()
        }

        // Three outcomes: no response, a non-2xx response, or a successful one that is mapped
        // below.
        response?.let {
            if (it.isSuccessful) {
                val result = it.body()
                // A 2xx status with no parsed body is reported as an illegal-argument error.
                if (result == null) {
                    completion(null, PlaylistException("err_illegalargument"))
                } else {
                    // A body without any playlist definitions falls through to the elvis branch
                    // and reports the same illegal-argument error.
                    result.playlistDefinition?.let { plStrDev ->
                        val pl = mutableListOf<Playlist>()
                        plStrDev.forEach { playlistDef ->
                            val playlist = Playlist()
                            playlist.name = playlistDef.name
                            playlist.itemCount = playlistDef.validPathCount
                            playlistUtil.mediaTypeToFlag(playlistDef.type)
                            playlist.id = playlistDef.uid
                            Uri.parse(playlistDef.uri)
                            playlist.createdDate = converter.parseDate(playlistDef.creationDate)
                            playlist.modifiedDate = converter.parseDate(playlistDef.lastModifiedDate)

                            // A definition without repository paths gets an empty item list, and
                            // no local query is made.
                            if (playlistDef.repositoryPaths == null) {
                                playlist.items =  emptyList()
                            } else {
                                val items: MutableList<FolderItem> = ArrayList()
                                // Fixed set of media type values passed to the local file query.
                                val mediaType = hashSetOf(32L, 64L, 16L)
                                // A separate client-sync manager is created for each playlist that
                                // has paths.
                                val client = clientSyncManagerFactory.create("")
                                val matchers = mutableListOf<StringMatcher>()
                                // Example: "a:b/c/song.mp3" splits into "a" and "b/c/song.mp3",
                                // then into "b", "c", "song.mp3", so a NAME matcher on "song.mp3"
                                // is added. Paths with fewer than Playlist.MIN_PARTS pieces at
                                // either split are skipped silently, and text after a second colon
                                // is ignored.
                                playlistDef.repositoryPaths?.forEach {
                                    it.path?.let { path ->
                                        val parts = path.split(":")
                                        if (parts.size >= Playlist.MIN_PARTS) {
                                            val others = parts[1].split("/")
                                            if (others.size >= Playlist.MIN_PARTS) {
                                                val index: Int = others.size - 1
                                                matchers.add(
                                                    StringMatcher(
                                                        Field.NAME,
                                                        others[index]
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                                // All name matchers are merged into one matcher for a single
                                // query.
                                val stringMatcherDefault = StringMatcher()
                                val matcherString: Matcher = stringMatcherDefault.combineMatchers(matchers)
                                // A failing query is only logged, so the playlist keeps whatever
                                // items were collected, which is an empty list.
                                try {
                                    items.addAll(client.queryFiles(
                                        mediaType,
                                        setOf(),
                                        matcherString
                                    )
                                    )
                                } catch (e: Exception) {
                                    log.e(
                                        Playlist.className,
                                        "FolderItem not available : " + e.message,
                                        e
                                    )
                                }
                                playlist.items = items
                            }

                            // System attributes become metadata and client attributes become
                            // properties.
                            playlist.metadata = playlistUtil.attributesToMap(
                                playlistDef.systemAttribute
                            )
                            playlist.properties = playlistUtil.attributesToMap(
                                playlistDef.clientAttribute
                            )
                            pl.add(playlist)
                        }
                        // The page map holds one entry, keyed by the requested page number.
                        val data = mutableMapOf(Pair(playlistQuery.page, pl.toList()))
                        // totalCount must be present. If it is null, !! throws a
                        // NullPointerException out of fetchPlaylists and completion is not called.
                        val totalCount = result.totalCount!!.toInt()
                        // The collection's media flag comes from the requested playlistType, not
                        // from the individual definitions.
                        completion(playlistsFactory.create(data,
                            totalCount,
                            playlistUtil.mediaTypeToFlag(playlistType),
                            playlistQuery),
                            null)
                    } ?:
                    completion(null, PlaylistException("err_illegalargument"))
                }
            } else {
                // Any non-2xx response is reported with its HTTP status code.
                completion(null, PlaylistException(it.code()) )
            }
        } ?:
        completion(null, PlaylistException("err_null_repose_body"))
    }
}
