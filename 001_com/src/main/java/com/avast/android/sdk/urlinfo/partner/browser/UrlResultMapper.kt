/*
 * Turns each URL string into an ERROR result, keeping the order; UrlScanner returns these when a
 * scan fails.
 */
package com.avast.android.sdk.urlinfo.partner.browser

object UrlResultMapper {

    fun toUrlResults(strings: ArrayList<String>): ArrayList<UrlResult> {
        return strings.mapTo(ArrayList<UrlResult>()) { UrlResult(it) }
    }
}
