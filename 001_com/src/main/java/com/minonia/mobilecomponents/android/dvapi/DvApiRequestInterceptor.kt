/*
 * Adds auth headers and a client time-zone header to each request that passes through the OkHttp
 * chain. intercept copies the request into a builder, and addCommonHeadersMap fills a map and
 * copies it into that builder. The chain then proceeds with the rebuilt request.
 */
package com.minonia.mobilecomponents.android.dvapi

import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder

import java.util.TimeZone

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class DvApiRequestInterceptor
@Inject constructor(private val requestHeaderBuilder: RequestHeaderBuilder) : Interceptor {

    private fun addCommonHeadersMap(requestBuilder: Request.Builder) {
        val tempHeaders = hashMapOf<String, String>()
        requestHeaderBuilder.addAuthHeaders(tempHeaders, false)

        fun threeLetterTimeZoneFormatter(offsetVal: Int, sign: String): String {
            return "$sign$offsetVal"
        }
        /** default timezone difference from GMT in seconds */
        val rawOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        val hours = rawOffset / 3600
        val minutes = rawOffset % 3600 / 60
        // A negative hour count already carries its minus sign, so -3 gives GMT-3.
        val sign = if (hours >= 0) "GMT+" else "GMT"
        val timeZoneOffset = threeLetterTimeZoneFormatter(hours, sign)
        val timezone =
            if (minutes != 0) "$timeZoneOffset" + ":" + Math.abs(minutes) else timeZoneOffset
        tempHeaders["X-Vault-Client-Timezone"] = timezone

        // addHeader appends, so a name already on the request ends up with two values.
        tempHeaders.forEach { entry ->
            requestBuilder.addHeader(entry.key, entry.value)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        addCommonHeadersMap(requestBuilder)
        return chain.proceed(requestBuilder.build())
    }
}
