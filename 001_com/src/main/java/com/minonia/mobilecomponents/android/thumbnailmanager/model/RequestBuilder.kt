/*
 * Turns HttpRequestData into an OkHttp Request for thumbnails. buildRequest appends the query
 * string and, unless the request is proxied, lets setRequestHeaders add client, Accept,
 * Authorization, gzip and per-request headers, then strip the extra ones. Both header steps cast
 * the configuration to ThumbnailConfigurableImpl, so any other ThumbnailConfigurable fails with
 * ClassCastException. A URL that cannot be parsed ends as a ThumbnailException with code err_url.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.model

import android.text.TextUtils

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable
import com.minonia.mobilecomponents.android.thumbnailmanager.network.RequestHeaderBuilder
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception.ThumbnailException

import javax.inject.Inject

import okhttp3.Request

open class RequestBuilder
@Inject
constructor(
    private val log: Log,
    private val headerBuilder: RequestHeaderBuilder,
    private val configurable: ThumbnailConfigurable
) {
    @Throws(ThumbnailException::class)
    fun buildRequest(httpRequestData: HttpRequestData, isProxyRequest: Boolean): Request {
        return try {
            var url = httpRequestData.url
            // A url of base and a query of a=1 give base?a=1; a null or empty query keeps the url
            // as it is.
            val qs = httpRequestData.toQueryString()
            if (!qs.isNullOrEmpty()) {
                url = "$url?$qs"
            }

            val request = Request.Builder()
            // OkHttp's url(String) throws IllegalArgumentException for a string it cannot parse,
            // which the catch below maps to err_url.
            request.url(url)
            // Proxied requests get no headers from this builder at all, not even Authorization.
            if (!isProxyRequest) {
                setRequestHeaders(request, httpRequestData)
            }

            request.build()
        } catch (e: IllegalArgumentException) {
            val exception = ThumbnailException()
            exception.errorCode = "err_url"
            throw exception
        }
    }

    fun setRequestHeaders(request: Request.Builder, httpRequestData: HttpRequestData) {
        log.d("RequestBuilder", "setRequestHeaders(HttpGet)")
        log.d("RequestBuilder", "addDefaultRequestHeaders(httpRequest)")
        // The request data's queryString serves as the token; when it is null or empty, addHeaders
        // falls back to the stored short-lived token.
        val authToken = httpRequestData.queryString
        if (authToken == null || authToken.isEmpty()) {
            addHeaders(request, null)
        } else {
            addHeaders(request, authToken)
        }
        val config = configurable as ThumbnailConfigurableImpl
        // Gzip is requested unless the debug property disable.gzip is true; that property defaults
        // to false.
        if (!config.debugProperties.getBooleanProperty("disable.gzip", false)) {
            log.i("RequestBuilder", "adding GZIP")
            request.addHeader("Accept-encoding", "gzip, deflate")
        } else {
            log.i(
                "RequestBuilder",
                "Using DISABLE_GZIP or request.getDisableGzip(): no gzip header added"
            )
        }
        // Elements with a null value are skipped, and a null name throws through !!. addHeader
        // appends, so a name that is already set gets a second value.
        for (element in httpRequestData.elements) {
            val name = element.name!!
            val value = element.getValue()
            if (value == null) {
                continue
            }
            request.addHeader(name, value.toString())
        }
        // Runs last, so every value of each named header is removed, including ones added above,
        // such as Authorization.
        for (headerElement in httpRequestData.extraElements) {
            request.removeHeader(headerElement.name!!)
        }
    }

    private fun addHeaders(request: Request.Builder, token: String?) {
        val config = headerBuilder.configurable as ThumbnailConfigurableImpl

        val clientPlatform = config.getClientPlatform()
        if (!TextUtils.isEmpty(clientPlatform)) {
            request.addHeader("X-Client-Platform", clientPlatform)
        }
        val clientIdentifier = config.getClientIdentifier()
        if (!TextUtils.isEmpty(clientIdentifier)) {
            request.addHeader("X-Client-Identifier", clientIdentifier)
        }

        val userAgent = config.getUserAgent()
        if (!TextUtils.isEmpty(userAgent)) {
            request.addHeader("User-Agent", userAgent)
        }

        request.addHeader("Accept", "application/vnd.example.dv-1.14+xml")

        val principalToken =
            if (TextUtils.isEmpty(token)) {
                config.authenticationStorage.getShortLivedToken()
            } else {
                token
            }
        // Example: token abc gives NWB token="abc" authVersion="1.0".
        request.addHeader("Authorization", "NWB token=\"$principalToken\" authVersion=\"1.0\"")

        val featureCodeReportingEnabled =
            (config.featureManagerProvider.get() as FeatureManager).isEnabled("featureCodeReporting")

        // Get service level value based on "featureCodeReporting" feature
        val serviceLevel =
            if (featureCodeReportingEnabled) {
                (config.userAccount as WlUserAccount).serviceLevel.orEmpty()
            } else {
                ""
            }
        // Feature-Code is sent only when featureCodeReporting is enabled and the account's service
        // level is non-empty; a null level becomes empty, so no header is sent.
        if (serviceLevel.isNotEmpty()) {
            request.addHeader(
                "Feature-Code",
                if ((config.featureManagerProvider
                        .get() as FeatureManager)
                        .isEnabled("featureCodeReporting")
                ) {
                    (config.userAccount as WlUserAccount).serviceLevel.orEmpty()
                } else {
                    ""
                }
            )
        }
    }
}
