/*
 * Wraps the DvApi Retrofit interface for repository, folder and file operations. URLs come from
 * dvConfigurable's base URL and user UID, and the Authorization header from its short-lived token.
 * copy, createFolder, delete, getRepositories, listRepositories and move each get a Call from the
 * DvApi returned by dvApiProvider.get(), enqueue it, and pass the completion lambda a
 * Result<Unit>. That result holds the Throwable on transport failure, an IOException naming the
 * status on a non-2xx reply, and success otherwise. createRepository and getRepository instead
 * execute synchronously on the caller's thread and report a Boolean. The reterieve/retrieve
 * helpers only create Call objects without sending them.
 */
package com.minonia.mobilecomponents.android.dvapi.apis

import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.dvapi.repo.Path

import java.io.IOException

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DvService
@Inject constructor(
    private val dvApiProvider: Provider<DvApi>,
    var dvConfigurable: DvConfigurable,
) {
    // Gives the same Accept, Authorization and Connection entries as buildGeneralRequestHeader;
    // the token is quoted inside the value, e.g. token abc yields NWB token="abc"
    // authVersion="1.0".
    private fun buildRequestHeaderForCreateFolder(): Map<String, String> {
        val headerMap: MutableMap<String, String> = HashMap()
        headerMap["Accept"] = dvConfigurable.headerAcceptValueDv
        headerMap["Authorization"] =
            String.format("NWB token=\"%s\" authVersion=\"1.0\"", dvConfigurable.shortLivedToken)
        headerMap["Connection"] = "keep-alive"

        return headerMap
    }

    // Appends segments directly to baseUrl, so baseUrl must end with a slash; repoName docs gives
    // baseUrl + user/<uid>/repository/docs/folder.
    private fun buildUrlRequestForCreateFolder(repoName: String): String =
        StringBuilder()
            .append(dvConfigurable.baseUrl)
            .append("user/")
            .append(dvConfigurable.userUid)
            .append("/repository/")
            .append(repoName)
            .append("/folder")
            .toString()

    // Targets one repository when repoId is non-empty and the user level otherwise, then picks the
    // folder or file endpoint; repoId r1 with FOLDER gives baseUrl +
    // user/<uid>/repository/r1/folder, while an empty repoId with any other type gives baseUrl +
    // user/<uid>/file.
    private fun buildUrlRequestForDelete(
        repoId: String,
        typeofRequest: String,
    ): String {
        val deleteRequestUrl =
            java.lang.StringBuilder()

        if (repoId.isNotEmpty()) {
            deleteRequestUrl.append(dvConfigurable.baseUrl)
                .append("user/")
                .append(dvConfigurable.userUid)
                .append("/repository/")
                .append(repoId)
        } else {
            deleteRequestUrl.append(dvConfigurable.baseUrl)
                .append("user/")
                .append(dvConfigurable.userUid)
        }

        // The match is exact and case-sensitive: only BROWSE FOLDER or FOLDER select /folder, so
        // lowercase folder or any unknown value falls through to /file.
        if ("BROWSE FOLDER".equals(typeofRequest) || "FOLDER".equals(typeofRequest)) {
            deleteRequestUrl.append("/folder")
        } else {
            deleteRequestUrl.append("/file")
        }

        return deleteRequestUrl.toString()
    }

    // Unlike the general headers it has no Connection entry and adds X-HTTP-Method-Override, which
    // asks the server to handle the request as a DELETE whatever verb DvApi.delete is declared
    // with.
    private fun createDeleteRequestHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()

        headers["Accept"] = dvConfigurable.headerAcceptValueDv
        headers["Authorization"] =
            "NWB token=\"" + dvConfigurable.shortLivedToken + "\" authVersion=\"1.0\""
        headers["X-HTTP-Method-Override"] = "DELETE"

        return headers
    }

    // Repository-scoped move endpoint; repoId r1 gives baseUrl +
    // user/<uid>/repository/r1/operations/move.
    private fun getRequestUrlUserRepoFileMove(repoId: String): String =
        StringBuilder()
            .append(dvConfigurable.baseUrl)
            .append("user/")
            .append(dvConfigurable.userUid)
            .append("/repository/")
            .append(repoId)
            .append("/operations/move")
            .toString()

    // Only the status code decides the result: any 2xx counts as success and the body is dropped,
    // while e.g. a 404 becomes an IOException with message HTTP 404.
    private fun <T> Response<T>.toUnitResult(): Result<Unit> =
        if (isSuccessful) Result.success(Unit) else Result.failure(IOException("HTTP " + code()))

    // Adds the client platform, identifier and user agent to the caller's map in place and returns
    // that same map, overwriting any existing values for those keys.
    fun addCommonHeadersMap(headerMap: MutableMap<String, String>): Map<String, String> {
        headerMap["X-Client-Platform"] = dvConfigurable.clientPlatform
        headerMap["X-Client-Identifier"] = dvConfigurable.clientIdentifier
        headerMap["User-Agent"] = dvConfigurable.userAgent

        return headerMap
    }

    fun buildGeneralRequestHeader(): HashMap<String, String> {
        val headers = HashMap<String, String>()

        headers["Accept"] = dvConfigurable.headerAcceptValueDv
        headers["Authorization"] =
            String.format("NWB token=\"%s\" authVersion=\"1.0\"", dvConfigurable.shortLivedToken)
        headers["Connection"] = "keep-alive"

        return headers
    }

    // Every element writes the same path key, so for a list of several paths only the last one's
    // path is kept; a null or empty list yields an empty map.
    fun buildGetFilePath(pathList: List<Path>?): Map<String, String> {
        val getFilePathMap: MutableMap<String, String> = HashMap()

        if (pathList.isNullOrEmpty().not()) {
            pathList?.forEach { pathChoice -> getFilePathMap["path"] = pathChoice.path }
        }
        return getFilePathMap
    }

    // Unlike the other builders it takes the base URL and user id as arguments; a null url becomes
    // an empty prefix and a null userId is appended as the text null, e.g. base/ and u1 give
    // base/user/u1/job.
    fun buildJobApiUrlRequest(
        userId: String?,
        url: String?,
    ): String =
        StringBuilder(url ?: "")
            .append("user/")
            .append(userId)
            .append("/job")
            .toString()

    // An empty repoName selects the user-level endpoint baseUrl + user/<uid>/operations/move; any
    // other name is delegated to getRequestUrlUserRepoFileMove.
    fun buildUrlRequestForMove(repoName: String): String =
        repoName
            .takeIf { it.isNotEmpty() }
            ?.let { getRequestUrlUserRepoFileMove(repoName) }
            ?: (
                StringBuilder()
                    .append(dvConfigurable.baseUrl)
                    .append("user/")
                    .append(dvConfigurable.userUid)
                    .append("/operations/move")
                    .toString()
            )

    // Sends through DvApi.copy with dvConfigurable.baseUrl as the target and an empty header map,
    // so none of the Accept, Authorization or client headers built elsewhere are added here.
    fun copy(
        repository: String,
        source: List<String>,
        destination: String,
        safe: Boolean = false,
        conflictSolve: String,
        asyncSupported: Boolean = false,
        completion: (Result<Unit>) -> Unit,
    ) {
        retrieveCopyApiCall(HashMap(), destination, source, safe, conflictSolve, asyncSupported)
            .enqueue(
                object : Callback<ResponseBody> {
                    override fun onFailure(
                        call: Call<ResponseBody>,
                        t: Throwable,
                    ) {
                        completion.invoke(Result.failure(t))
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>,
                    ) {
                        completion.invoke(response.toUnitResult())
                    }
                },
            )
    }

    // Builds its URL from repoName and passes path and name unchanged to DvApi.createFolder; the
    // completion gets success only for a 2xx status.
    fun createFolder(
        repoName: String,
        path: String,
        name: String,
        completion: (Result<Unit>) -> Unit,
    ) {
        val headerMap: Map<String, String> = buildRequestHeaderForCreateFolder()

        val urlRequest = buildUrlRequestForCreateFolder(repoName)

        dvApiProvider.get().createFolder(urlRequest, headerMap, path, name)
            .enqueue(
                object : Callback<ResponseBody> {
                    override fun onFailure(
                        call: Call<ResponseBody>,
                        t: Throwable,
                    ) {
                        completion.invoke(Result.failure(t))
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>,
                    ) {
                        completion.invoke(response.toUnitResult())
                    }
                },
            )
    }

    // Blocks the calling thread on execute(), so it must not run on the Android main thread; an
    // IOException from execute() propagates to the caller instead of reaching completion.
    @Throws(IOException::class)
    fun createRepository(
        buildRequest: String,
        headerMap: Map<String, String>,
        repository: Repository,
        completion: (Boolean) -> Unit,
    ) {
        val createRepoApiCall: Call<Repository> =
            dvApiProvider.get().createRepository(buildRequest, headerMap, repository)

        val response: Response<Repository> = createRepoApiCall.execute()

        if (response.isSuccessful && response.body() != null) {
            // A successful status alone is not enough: the returned name must equal the requested
            // one exactly, so asking for Photos and getting photos back reports false.
            completion.invoke(repository.name == response.body()?.name)
        } else {
            completion.invoke(false)
        }
    }

    // typeofRequest decides between the folder and file endpoints, and an empty repository
    // switches to the user-level URL; source, purge and ignoreMissingFiles go to DvApi.delete
    // unchanged.
    fun delete(
        repository: String,
        source: List<String>,
        purge: String,
        ignoreMissingFiles: Boolean,
        completion: (Result<Unit>) -> Unit,
        typeofRequest: String,
    ) {
        val urlRequest = buildUrlRequestForDelete(repository, typeofRequest)

        retriveDeleteApiCall(
            urlRequest,
            createDeleteRequestHeaders(),
            source,
            purge,
            ignoreMissingFiles,
        ).enqueue(
            object : Callback<ResponseBody> {
                override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable,
                ) {
                    completion.invoke(Result.failure(t))
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>,
                ) {
                    completion.invoke(response.toUnitResult())
                }
            },
        )
    }

    // Calls DvApi.getRepository at the bare base URL with the general headers; the Repository body
    // is discarded and only the status reaches completion.
    fun getRepositories(
        repository: String,
        completion: (Result<Unit>) -> Unit,
    ) {
        val headerMap: HashMap<String, String> = buildGeneralRequestHeader()

        reterieveGetRepoCall(headerMap).enqueue(
            object : Callback<Repository> {
                override fun onFailure(
                    call: Call<Repository>,
                    t: Throwable,
                ) {
                    completion.invoke(
                        Result.failure(t),
                    )
                }

                override fun onResponse(
                    call: Call<Repository>,
                    response: Response<Repository>,
                ) {
                    completion.invoke(response.toUnitResult())
                }
            },
        )
    }

    // Synchronous like createRepository: completion receives only whether the status was 2xx, and
    // a transport IOException is thrown to the caller.
    @Throws(IOException::class)
    fun getRepository(
        buildRequest: String,
        headerMap: Map<String, String>,
        completion: (Boolean) -> Unit,
    ) {
        val response: Response<Repository> =
            dvApiProvider.get().getRepository(buildRequest, headerMap).execute()

        completion.invoke(response.isSuccessful)
    }

    // Same shape as getRepositories but against listRepositories; the Repositories body is
    // discarded.
    fun listRepositories(
        repository: String,
        completion: (Result<Unit>) -> Unit,
    ) {
        val headerMap: HashMap<String, String> = buildGeneralRequestHeader()

        reterieveListRepoCall(headerMap).enqueue(
            object : Callback<Repositories> {
                override fun onFailure(
                    call: Call<Repositories>,
                    t: Throwable,
                ) {
                    completion.invoke(
                        Result.failure(t),
                    )
                }

                override fun onResponse(
                    call: Call<Repositories>,
                    response: Response<Repositories>,
                ) {
                    completion.invoke(response.toUnitResult())
                }
            },
        )
    }

    // Uses the general headers, without the client headers from addCommonHeadersMap, and the
    // repository-level or user-level move URL from buildUrlRequestForMove.
    fun move(
        repoName: String,
        source: List<String>,
        destination: String,
        safe: Boolean = false,
        conflictSolve: String,
        asyncSupported: Boolean = false,
        completion: (Result<Unit>) -> Unit,
    ) {
        val headerMap = buildGeneralRequestHeader()
        val urlRequest = buildUrlRequestForMove(repoName)

        reteriveMoveApiCall(
            urlRequest,
            headerMap,
            destination,
            source,
            safe,
            conflictSolve,
            asyncSupported,
        ).enqueue(
            object : Callback<ResponseBody> {
                override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable,
                ) {
                    completion.invoke(
                        Result.failure(t),
                    )
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>,
                ) {
                    completion.invoke(response.toUnitResult())
                }
            },
        )
    }

    // Returns an unsent Call aimed at dvConfigurable.baseUrl itself, with no user or repository
    // path appended.
    fun reterieveGetRepoCall(headerMap: HashMap<String, String>): Call<Repository> =
        dvApiProvider.get().getRepository(dvConfigurable.baseUrl, headerMap)

    fun reterieveListRepoCall(headerMap: HashMap<String, String>): Call<Repositories> =
        dvApiProvider.get().listRepositories(dvConfigurable.baseUrl, headerMap)

    // Passes every argument straight to DvApi.move; the caller must execute or enqueue the
    // returned Call.
    fun reteriveMoveApiCall(
        url: String,
        headerMap: HashMap<String, String>,
        destination: String,
        source: List<String>,
        safe: Boolean,
        conflictSolve: String,
        asyncSupported: Boolean,
    ): Call<ResponseBody> =
        dvApiProvider.get()
            .move(url, headerMap, destination, source, safe, conflictSolve, asyncSupported)

    fun retrieveCopyApiCall(
        header: HashMap<String, String>,
        destination: String,
        source: List<String>,
        safe: Boolean,
        conflictSolve: String,
        asyncSupported: Boolean,
    ): Call<ResponseBody> =
        dvApiProvider.get()
            .copy(dvConfigurable.baseUrl, header, destination, source, safe, conflictSolve, asyncSupported)

    // Only creates the Call; the URL and headers, including the DELETE override, come from the
    // caller.
    fun retriveDeleteApiCall(
        url: String,
        header: HashMap<String, String>,
        source: List<String>,
        purge: String,
        ignoreMissingFiles: Boolean,
    ): Call<ResponseBody> =
        dvApiProvider.get().delete(url, header, source, purge, ignoreMissingFiles)
}
