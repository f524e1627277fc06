/*
 * Receives a logger, transfer configuration, feature manager and remote file request builder
 * through constructor injection, and exposes a fixed tag string for log output.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.resumable

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder

import javax.inject.Inject

class ResumableUploadRequestBuilder @Inject constructor(val log: Log, val dvtConfigurable: DvtConfigurable, val featureManager: FeatureManager, private val remoteFileRequestBuilder: RemoteFileRequestBuilder) {

    companion object {
        const val LOG_TAG: String = "ResumableUploadRequestBuilder"
    }
}
