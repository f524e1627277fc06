/*
 * Configures clients for recovery requests. The read timeout is longer and the connect timeout
 * shorter than the ATP default, and a DummyTokenProvider supplies auth. The session allows one GET
 * and one POST attempt. configureSession sets only three fields and does not call super, so
 * anything the parent would set there is left at the builder's own values.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import java.util.concurrent.TimeUnit

/**
 * Build NetworkServices for network requests originating from the Recovery service.
 */
internal class CloudNetworkRecoveryBuildService(
    log: NetworkLogger,
    private val apiConfigManager: ApiConfigManager,
    private val dummyTokenProvider: DummyTokenProvider
) : NetworkRecoveryBuildService() {
    override fun configureOkHttpClient(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.clientBuilder.apply {
            readTimeout(Companion.DEFAULT_READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
            connectTimeout(Companion.DEFAULT_CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
        }
        okHttpClientBuilder.setTokenProvider(dummyTokenProvider)
        super.configureOkHttpClient(okHttpClientBuilder)
    }

    override fun configureSession(okHttpSessionBuilder: OkHttpSessionBuilder) {
        // SNC Cloud connection settings
        okHttpSessionBuilder.apply {
            // Only the retry delay comes from the SNC config; both attempt counts are fixed by the
            // companion constants.
            connectionRetryDelay =
                apiConfigManager.sncConfigProvider.core.connectivityRetryIntervalMilliSecs
            maxGetRetryCount = Companion.MAX_GET_RETRY_COUNT
            maxPostRetryCount = Companion.MAX_POST_RETRY_COUNT
        }
    }

    /**
     * The read timeout is 300 and the connect timeout 30, both applied in seconds in
     * configureOkHttpClient.
     */
    companion object {
        //These to overwrite the Default values
        private const val DEFAULT_READ_TIMEOUT = 300
        private const val DEFAULT_CONNECT_TIMEOUT = 30
        private const val MAX_GET_RETRY_COUNT = 1
        private const val MAX_POST_RETRY_COUNT = 1
    }
}
