package com.minonia.mobilecomponents.android.dvapi.model.network

import okhttp3.OkHttpClient

/**
 * Where DV requests go and the client that sends them.
 */
interface DvConnectivity {
    val apiBaseUrl: String
    val dvOkHttpClient: OkHttpClient
}
