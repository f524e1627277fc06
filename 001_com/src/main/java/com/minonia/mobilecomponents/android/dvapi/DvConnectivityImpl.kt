package com.minonia.mobilecomponents.android.dvapi

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient

@Singleton
class DvConnectivityImpl
@Inject constructor(
        private val apiConfigManager: ApiConfigManager,
        private val networkManager: NetworkManager,
        private val dvApiRequestInterceptor: DvApiRequestInterceptor
) : DvConnectivity {

    // Not cached: each read returns the config manager's current server URL.
    override val apiBaseUrl: String
        get() = apiConfigManager.serverUrl!!

    // Built once: the shared network client extended with the DV request headers.
    override val dvOkHttpClient: OkHttpClient by lazy {
        // newBuilder copies the shared client's settings. The interceptor is added only to this
        // client, and the shared client is unchanged.
        networkManager
                .getClient(285212672)
                .newBuilder()
                .addInterceptor(dvApiRequestInterceptor)
                .build()
    }
}
