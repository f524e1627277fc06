/*
 * Assembles the protobuf request and identity for the URL info service from an EngineConfig.
 * buildRequest fills a UrlInfoRequest.Builder with the API key, caller ID, URLs, client and
 * locale, plus a first-install-time pair. buildIdentity carries the GUID, and browserTypeOf maps
 * an Android package name to a BrowserType.
 */
package com.avast.android.sdk.urlinfo.partner.browser

import com.avast.cloud.webrep.proto.AvastIdentity
import com.avast.cloud.webrep.proto.BrowserType
import com.avast.cloud.webrep.proto.Client
import com.avast.cloud.webrep.proto.KeyValue
import com.avast.cloud.webrep.proto.UrlInfoRequest
import java.util.Locale
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

class RequestBuilder2(val config: EngineConfig) {

    companion object {

        /**
         * Any package not listed yields STOCK, the same as com.android.browser itself, and both
         * Boat packages map to BOAT.
         */
        fun browserTypeOf(name: String): BrowserType {
            return when (name) {

                "com.dolphin.browser" -> BrowserType.DOLPHIN_MINI
                "com.boatgo.browser" -> BrowserType.BOAT_MINI
                "com.boatbrowser.free" -> BrowserType.BOAT
                "com.boatbrowser.tablet" -> BrowserType.BOAT
                "com.android.chrome" -> BrowserType.CHROME
                "com.google.android.browser" -> BrowserType.STOCK_JB
                "com.UCMobile.intl" -> BrowserType.UC_BROWSER
                "com.android.browser" -> BrowserType.STOCK
                "org.mozilla.firefox" -> BrowserType.FIREFOX
                "com.sec.android.app.sbrowser" -> BrowserType.SBROWSER
                "com.amazon.cloud9" -> BrowserType.SILK
                "mobi.mgeek.TunnyBrowser" -> BrowserType.DOLPHIN_TUNNY
                "com.opera.browser" -> BrowserType.OPERA
                else -> BrowserType.STOCK
            }
        }
    }

    /**
     * Returns the builder unbuilt, so the caller can still change fields and must call build
     * itself.
     */
    fun buildRequest(urls: List<String>, client: Client): UrlInfoRequest.Builder {
        val builder = UrlInfoRequest.Builder()

        builder.apikey = config.apiKey.encodeUtf8()

        builder.callerId = config.callerId

        // Copies the list, so later changes to the caller's list do not reach the builder.
        val iterable = urls.toList()

        builder.uri(iterable)

        builder.client = client

        // Sends only the country part of the default locale, for example "US" for en_US, with no
        // language.
        builder.locale = Locale.getDefault().country

        builder.dnl = true

        builder.requestedServices = 134


        val customKeyValues = KeyValue.Builder().let {
            it.key = "first_install_time"
            // A null firstInstallTime is sent as the text "null", because toString on a null Long
            // returns that.
            it.value = config.firstInstallTime.toString()
            it.build()
        }

        builder.customKeyValue(listOf(customKeyValues))

        return builder
    }

    fun buildIdentity(): AvastIdentity {
        AvastIdentity.Builder().let {

            it.guid = config.guid.encodeUtf8()

            // Only the GUID carries a value; the other identifiers are left as empty byte strings.
            it.uuid = ByteString.EMPTY
            it.auid = ByteString.EMPTY

            it.android_advertisement_id = ByteString.EMPTY

            return it.build()
        }
    }
}
