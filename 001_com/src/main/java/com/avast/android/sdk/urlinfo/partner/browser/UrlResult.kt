/*
 * Outcome of scanning one URL: its threat types and its content categories.
 */
package com.avast.android.sdk.urlinfo.partner.browser

class UrlResult(
        val url: String,
        val threats: ArrayList<ThreatType>,
        val categories: List<UrlCategory>
) {

    enum class ThreatType {

        CLEAN, MALICIOUS, PHISHING, ERROR
    }

    enum class UrlCategory {

        PORNOGRAPHY, BANKING, SHOPPING, SOCIAL, VIOLENCE, GAMBLING, DRUGS, ILLEGAL, DATING
    }

    /**
     * Builds a failure result with threat ERROR and no categories, using a fixed message in place
     * of a null URL.
     */
    constructor(url: String?) : this(
            url ?: "URL is either null or blank", arrayListOf(ThreatType.ERROR), arrayListOf())
}
