/*
 * Sends a batch of URLs in one POST to the server's urlinfo endpoint and turns the reply into one
 * UrlResult per input URL. scanUrls checks the input, then builds a Client identity and a request
 * through RequestBuilder2. It runs the call synchronously on the calling thread and pairs each
 * response entry with the URL at the same position. A network or runtime failure, a non-success
 * status or a count mismatch makes it return UrlResultMapper.toUrlResults for the whole batch. The
 * Retrofit service is built on first use and reused after that.
 */
package com.avast.android.sdk.urlinfo.internal

import android.os.Build
import com.avast.android.sdk.urlinfo.partner.browser.EngineConfig
import com.avast.android.sdk.urlinfo.partner.browser.RequestBuilder2
import com.avast.android.sdk.urlinfo.partner.browser.SdkLog
import com.avast.android.sdk.urlinfo.partner.browser.UrlResult
import com.avast.android.sdk.urlinfo.partner.browser.UrlResultMapper
import com.avast.cloud.webrep.proto.BrowserExtInfo
import com.avast.cloud.webrep.proto.Category
import com.avast.cloud.webrep.proto.Client
import com.avast.cloud.webrep.proto.KeyValue
import com.avast.cloud.webrep.proto.OS
import com.avast.cloud.webrep.proto.UrlInfoRequest
import com.avast.cloud.webrep.proto.UrlInfoResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.wire.WireConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.io.IOException

/**
 * Builds and executes UrlInfo requests to the server
 */
internal class UrlInfoClient(private val config: EngineConfig) {
    private interface UrlInfoService {
        @POST("v5/urlinfo/")
        fun postUrlInfo(@Body request: UrlInfoRequest): Call<UrlInfoResponse>
    }

    /**
     * Supplies both the client identity and the base request builder for every scan.
     */
    val requestFactory = RequestBuilder2(config)

    /**
     * Created on the first scanUrls call, inside its try block, so a missing serverUrl fails at
     * the !! and is logged rather than thrown to the caller.
     */
    private val service = lazy {
        Retrofit.Builder()
                .addConverterFactory(WireConverterFactory.create())
                .baseUrl(config.serverUrl!!)
                .build()
                .create(UrlInfoService::class.java)
    }

    /**
     * An empty list or any blank entry throws IllegalStateException before any network work. The
     * returned list follows the order of urls.
     */
    fun scanUrls(packageName: String, urls: ArrayList<String>): ArrayList<UrlResult> {
        if (urls.isEmpty()) error("URL list is empty.")
        urls.forEach {
            if (it.isBlank()) error("Given URL is either null or blank.")
        }

        // A non-blank packageName sends the request as a browser extension whose browser type
        // comes from that package name. A blank one sends it as a partner client with no browser
        // details.
        val client = if (packageName.isNotBlank()) {
            Client.Builder()
                    .id(requestFactory.buildIdentity())
                    .type(Client.CType.BROWSER_EXT)
                    .browserExtInfo(
                            BrowserExtInfo.Builder()
                                    .os(OS.ANDROID)
                                    .osVersion(OS.ANDROID.name + " " + Build.VERSION.RELEASE)
                                    .browserType(RequestBuilder2.browserTypeOf(packageName))
                                    .build()).build()
        } else {
            Client.Builder()
                    .id(requestFactory.buildIdentity())
                    .type(Client.CType.PARTNER).build()
        }

        // Browser requests repeat the browser type under the AndroidSource key and set visited to
        // true. Partner requests set visited to false.
        val request = if (packageName.isNotBlank()) {
            requestFactory.buildRequest(urls, client)
                    .customKeyValue(
                            listOf(
                                    KeyValue.Builder().key("AndroidSource").value(RequestBuilder2.browserTypeOf(packageName).name).build()
                            )
                    )
                    .visited(true)
                    .build()
        } else {
            requestFactory.buildRequest(urls, client)
                    .visited(false)
                    .build()
        }

        // Non-success HTTP statuses and caught exceptions both become null, so the fallback below
        // handles every failure the same way.
        val response = try {
            SdkLog.logger.debug("Server: " + config.serverUrl)
            val callResponse = service.value.postUrlInfo(request).execute()
            if (callResponse.isSuccessful) callResponse.body() else null
        } catch (ex: RuntimeException) {
            SdkLog.logger.debugException(ex, "executeRequest")
            null
        } catch (ex: IOException) {
            SdkLog.logger.debugException(ex, "executeRequest")
            null
        }

        // Results are matched by index, so a reply of a different length can't be paired. For
        // example, 3 URLs and 2 entries logs "2/3" and falls back.
        return if (response == null
                || urls.isEmpty()
                || response.urlInfo.size != urls.size) {
            SdkLog.logger.warn("Unmatched response size: ${response?.urlInfo?.size}/${urls.size}")
            UrlResultMapper.toUrlResults(urls)
        } else {
            arrayListOf<UrlResult>().apply {
                for (determiner in response.urlInfo.indices) {
                    val urlInfo = response.urlInfo[determiner]
                    val inputUrl = urls[determiner]
                    val threats = arrayListOf<UrlResult.ThreatType>()

                    var clean = false

                    // A block value above 0 means malicious, exactly 0 only marks the URL as
                    // possibly clean, and a negative value is an error.
                    if (urlInfo.blocker?.block != null) {
                        when {
                            urlInfo.blocker.block.toLong() > 0L -> threats.add(UrlResult.ThreatType.MALICIOUS)
                            urlInfo.blocker.block.toLong() == 0L -> clean = true
                            else -> threats.add(UrlResult.ThreatType.ERROR)
                        }
                    }

                    // Phishing value 1 only marks the URL as possibly clean, 2 means phishing, and
                    // 0 or any other value is an error. Both checks can add entries, so one URL
                    // may get, for example, MALICIOUS and ERROR.
                    if (urlInfo.phishing?.phishing != null) {

                        when (urlInfo.phishing.phishing?.toInt()) {
                            0 -> threats.add(UrlResult.ThreatType.ERROR)
                            1 -> clean = true
                            2 -> threats.add(UrlResult.ThreatType.PHISHING)
                            else -> threats.add(UrlResult.ThreatType.ERROR)
                        }
                    }

                    // CLEAN is reported only when no threat was added and at least one verdict
                    // said clean. A URL with neither field gets ERROR. For example, block 0 with
                    // phishing 2 yields only PHISHING.
                    if (threats.isEmpty()) {
                        if (clean) {
                            threats.add(UrlResult.ThreatType.CLEAN)
                        } else {
                            threats.add(UrlResult.ThreatType.ERROR)
                        }
                    }

                    // Server categories without a local counterpart are dropped
                    val categories = urlInfo.categories?.matches
                            ?.takeIf { it.isNotEmpty() }
                            ?.filter { it.category != null }
                            ?.mapNotNull {
                                when (it.category) {
                                    Category.PORNOGRAPHY -> UrlResult.UrlCategory.PORNOGRAPHY
                                    Category.BANKING -> UrlResult.UrlCategory.BANKING
                                    Category.SHOPPING -> UrlResult.UrlCategory.SHOPPING
                                    Category.SOCIAL -> UrlResult.UrlCategory.SOCIAL
                                    Category.VIOLENCE -> UrlResult.UrlCategory.VIOLENCE
                                    Category.GAMBLING -> UrlResult.UrlCategory.GAMBLING
                                    Category.DRUGS -> UrlResult.UrlCategory.DRUGS
                                    Category.ILLEGAL -> UrlResult.UrlCategory.ILLEGAL
                                    Category.DATING -> UrlResult.UrlCategory.DATING
                                    else -> null
                                }
                            }
                            .orEmpty()

                    // Keeps the caller's URL string rather than any form the server echoes back.
                    add(UrlResult(inputUrl, threats, categories))
                }
            }
        }
    }
}
