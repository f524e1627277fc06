/*
 * Carries a cache duration and an optional partner key.
 */
package com.avast.android.sdk.urlinfo.partner

class URLInfoConfig(
    val cacheDuration: Long,
    val partnerKey: String?
) {
    class Builder {
        var partnerKey: String? = null
    }
}
