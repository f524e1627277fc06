/*
 * Holds the inputs for an incremental (changes) sync request: the API and token providers, the
 * repository name, the local repository version, the DV address, the user id, the log and the
 * shared request builder.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi

import javax.inject.Provider

/**
 * DV or ClientSync MC specific implementation of Incremental Sync Network Call
 */
class DvChangesCall(
    private val dvApiProvider: Provider<DvApi>,
    private val repositoryName: String,
    private val authorizationToken: Provider<String?>,
    private val localRepositoryVersion: String,
    private val dvAddress: String,
    private val userUid: String,
    private val log: Log,
    private val syncRequestBuilder: DvSyncRequestBuilder
) {

    companion object {
        const val TAG = "DvChangesCall"
    }
}
