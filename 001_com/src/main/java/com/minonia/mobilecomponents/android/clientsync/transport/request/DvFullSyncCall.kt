/*
 * Runs one full-sync GET against the DV API and turns the response into parsed commands.
 * fetchFullSync builds the URL and headers through the shared DvSyncRequestBuilder and executes
 * the call synchronously. A successful body is streamed into XmlFullSyncParser, which may hand
 * batches of commands to the caller's callback while it reads. A failed response becomes a
 * ClientSyncException carrying the HTTP status and the DV error code. The result is the commands
 * the parser still holds, the repository etag header and a flag telling whether full-sync work is
 * still pending.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.clientsync.util.ResponseConverterUtil
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands

import javax.inject.Provider

import org.xmlpull.v1.XmlPullParserException

/**
 * DV or ClientSync MC specific implementation of Full Sync Network Call
 */
class DvFullSyncCall(
    private val dvApiProvider: Provider<DvApi>,
    private val repositoryName: String,
    private val authorizationToken: Provider<String?>,
    private val dvAddress: String,
    private val userUid: String,
    private val log: Log,
    private val syncRequestBuilder: DvSyncRequestBuilder,
    private val responseConverterUtil: ResponseConverterUtil
) {

    /**
     * makes FULL_SYNC network call and parses the returned commands;
     * returns the commands, the repository etag and whether full sync work is still pending
     */
    @Throws(XmlPullParserException::class)
    fun fetchFullSync(
        processCommandUtil: XmlFullSyncParser.ProcessCommandsCallback?,
        queryParam: Map<String, String?>,
        shouldThrowExceptionOnParserException: Boolean
    ): Triple<Commands?, String?, Boolean> {
        // Null when the body is missing or when a parse error is swallowed; an empty Commands on
        // the 205 path.
        var commands: Commands?

        val call = dvApiProvider.get().fullSyncGet(syncRequestBuilder.getSyncUrl(
            dvAddress = dvAddress,
            userUid = userUid,
            repositoryName = repositoryName,
            isFullSync = true
        ), syncRequestBuilder.getSyncHeaders(
            repositoryVersion = "",
            authorizationToken = authorizationToken,
            isFullSync = true
        ), queryParam)

        // execute() blocks the calling thread until the response arrives, so fetchFullSync itself
        // is a blocking call.
        val postFullSyncCall = call.execute()

        // Stays true only on the 205 path below; every other successful response clears it before
        // parsing.
        var fullSyncWorkPending = true
        if (postFullSyncCall.isSuccessful) {
            // Read before parsing so that the parser can pass the same etag with every batch it
            // flushes; null when the header is absent.
            val dvRepositoryVersion = postFullSyncCall.headers()["x-vault-repository-etag"]
            // A 205 skips the body only when the caller asked for parse errors to be thrown: an
            // empty Commands is returned and the pending flag stays true. With the flag off, a 205
            // body is parsed like a 200.
            commands = if (shouldThrowExceptionOnParserException && postFullSyncCall.code() == 205) {
                Commands()
            } else {
                fullSyncWorkPending = false
                try {
                    // use closes the body after parsing, also when the parser throws; a null body
                    // skips parsing and leaves commands null.
                    postFullSyncCall.body()?.use { fullSyncBody ->
                        val inputStream = fullSyncBody.byteStream()
                        XmlFullSyncParser(
                            converter = syncRequestBuilder.converter,
                            log = syncRequestBuilder.log,
                            inputStream = inputStream,
                            processCommandsCallback = processCommandUtil,
                            etag = dvRepositoryVersion
                        ).parse()
                    }
                } catch (exp: XmlPullParserException) {
                    // The parse error is always logged. It is rethrown only on request; otherwise
                    // commands becomes null, while the etag and a false pending flag are still
                    // returned.
                    log.b(TAG, "XmlPullParserException ", exp)
                    if (shouldThrowExceptionOnParserException) {
                        throw exp
                    }
                    null
                }
            }

            return Triple(commands, dvRepositoryVersion, fullSyncWorkPending)
        } else {
            //not successful: throw ClientSyncException with http code & dv error code
            val code = responseConverterUtil.getDvErrorCodeFromErrorBody(postFullSyncCall.errorBody())
            // The DV error code comes from the error body through ResponseConverterUtil and is
            // converted to Int for the exception.
            val dvErrorCode: Int = code.toInt()
            log.c("SyncAdapterHelper","response is not success throwing model exception : http code ${postFullSyncCall.code()} , dverrorcode ${dvErrorCode} ")
            // primaryCode holds the HTTP status, for example 401, and secondaryCode holds the
            // DV-specific code read above.
            val exception = ClientSyncException().apply {
                primaryCode = postFullSyncCall.code()
                secondaryCode = dvErrorCode
            }
            throw exception
        }
    }

    companion object {
        const val TAG = "DvFullSyncCall"
    }
}
