package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistElement
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistNode
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParserFactory
import com.bridato.syncdrive.android.model.util.Converter
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.playlist.PlaylistService
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil

import java.io.IOException

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import okhttp3.ResponseBody

import org.xmlpull.v1.XmlPullParserException

import retrofit2.Response

@Singleton
class PlaylistManagerImpl
@Inject
constructor(private val apiConfigManager: ApiConfigManager,
            private val authenticationManager: AuthenticationManager,
            private val log: Log,
            converter: Converter,
            private val xmlPlaylistParserFactory: XmlPlaylistParserFactory,
            private val playListApiProvider: Provider<PlayListApi>,
            private val requestHeaderBuilder: RequestHeaderBuilder,
            playlistService: PlaylistService,
            clientSyncDataHelper: ClientSyncDataHelper,
            playlistUtil: PlaylistUtil
) : PlaylistManager {

    companion object {
        private val TAG = PlaylistManagerImpl::class.simpleName
    }

    @Deprecated("This method is deprecated because it needs to be refactored to use POJO class" +
            " to retrieve playList and remove lcc dependency")
    @Throws(ModelException::class)
    override fun getPlaylistNode(playlistDefinitionParameters: PlaylistDefinitionParameters, byUID: Boolean): PlaylistNode {
        var response: Response<ResponseBody>? = null
        try {
            response =
                    playListApiProvider.get().getPlayListElements(buildPlaylistUrl(playlistDefinitionParameters), buildRequestHeaders(),
                            buildSearchParams(playlistDefinitionParameters)).execute()

            // Cancellation is checked after the request has run but before parsing, so a cancelled
            // call still costs the network round trip.
            playlistDefinitionParameters.callback?.let {
                if (playlistDefinitionParameters.callback!!.isCancelled) {
                    log.debug(TAG, "callback has been cancelled so break operation")
                    throw ModelException("err_callback_cancelled")
                }
            }

            // Any non-2xx status becomes a ModelException that carries the HTTP code.
            if (!response.isSuccessful) {
                throw ModelException(response.code())
            }

            val body = response.body()
            val parser = xmlPlaylistParserFactory.create(body?.byteStream(), null, null, null, null)
            val playlistNode = parser.parse()

            applyPlaylistUid(playlistNode, playlistDefinitionParameters.specificPlaylistUID, byUID)

            return playlistNode

        } catch (ioe: IOException) {
            // I/O failures keep the original exception as the cause.
            throw ModelException("err_io", ioe.message, ioe)
        } catch (e: XmlPullParserException) {
            // XML parse failures keep only the message, not the cause.
            throw ModelException("err_xml", e.message)
        } finally {
            response?.body()?.close()
            response?.errorBody()?.close()
        }
    }

    // Returns an empty map when no count, start or sort applies.
    private fun buildSearchParams(parameters: PlaylistDefinitionParameters): Map<String, String> {
        val searchParams = HashMap<String, String>()
        val pageSize = parameters.count
        // Count and start are sent only when positive, so zero or a negative value leaves the
        // server default.
        if (pageSize > 0) {
            val searchParamPageSize = apiConfigManager.searchCount
            searchParams[searchParamPageSize] = "$pageSize"
        }
        val page = parameters.start
        if (page > 0) {
            val searchParamPage = apiConfigManager.searchStart
            searchParams[searchParamPage] = "$page"
        }
        val sort = parameters.sort
        sort?.let {
            val fields = it.sortField
            if (fields != null) {
                // No comma, or a comma at position 0, is treated as one field. For example, "name"
                // with "asc" gives "name+asc".
                if (fields.indexOf(",") < 1) {
                    val searchParamSort = apiConfigManager.searchSort
                    searchParams[searchParamSort] = "${it.sortField}+${it.sortType}"
                } else {
                    // Fields and directions are paired by position. For example, "name,date" with
                    // "asc,desc" gives "name+asc,date+desc". The directions need at least as many
                    // entries as the fields, or indexing throws.
                    val sortFields = fields.split(",").toTypedArray()
                    val direction = it.sortType.split(",").toTypedArray()
                    val sorted = StringBuilder()

                    sortFields.forEachIndexed { index, s ->
                        sorted.append(s).append("+").append(direction.get(index))
                        sorted.append(",")
                    }
                    // Drops the trailing comma left by the loop.
                    val sortParam = sorted.substring(0, sorted.lastIndexOf(","))
                    val searchParamSort = apiConfigManager.searchSort
                    searchParams[searchParamSort] = sortParam
                }
            }
        }
        return searchParams
    }

    // Built from the base extension URL, user segment, user UID, playlist segment and playlist
    // UID, followed by "/list".
    private fun buildPlaylistUrl(parameters: PlaylistDefinitionParameters): String {
        return "${apiConfigManager.getBaseUrl(apiConfigManager.sncConfigProvider.digitalVault.extensionUrl)}" +
                "${apiConfigManager.userPathSegment}${authenticationManager.userUid}${apiConfigManager.playlistPathSegment}" +
                "${parameters.specificPlaylistUID}/list"
    }

    private fun buildRequestHeaders(): Map<String, String> {
        val requestHeader =  HashMap<String,String>()
        // Defaults go in first, so the entries set below replace any default with the same name.
        // Client headers, Accept, Authorization and Connection: keep-alive.
        requestHeaderBuilder.addAuthHeaders(requestHeader, true)
        // The requested content type is XML, which matches the XML parser applied to the response
        // body.
        requestHeader[requestHeaderBuilder.apiConfigManager.contentTypeHeaderName] = "application/vnd.bridato.dv-1.0+xml"

        return requestHeader
    }

    private fun applyPlaylistUid(playlistNode: PlaylistNode, uid: String, byUID: Boolean) {
        if (byUID) {
            playlistNode.elements.forEach { element: PlaylistElement ->
                element.parentId = uid
            }
        }
    }
}
