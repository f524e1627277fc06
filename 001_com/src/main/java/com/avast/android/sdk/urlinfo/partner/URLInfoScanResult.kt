package com.avast.android.sdk.urlinfo.partner

import com.avast.android.sdk.urlinfo.partner.browser.UrlResult

/**
 * Public view of a core UrlResult. The classifications keep the order of the core threats, one per
 * threat.
 */
class URLInfoScanResult(
    coreResult: UrlResult
) {
    // Url that was scanned
    val url: String
    // Classifications for url
    val classifications: ArrayList<Classification>
    // Categories for url
    val categories: ArrayList<Category>

    enum class Classification {
        // Url is clean, neither malicious nor phishing
        CLEAN,
        // Url is malicious
        MALICIOUS,
        // Url is phishing
        PHISHING,
        // An error occurred
        ERROR
    }

    enum class Category {
        // Pornographic url
        PORNOGRAPHY,
        // Banking url
        BANKING,
        // Shopping url
        SHOPPING,
        // Social url
        SOCIAL,
        // Violent url
        VIOLENCE,
        // A gambling url
        GAMBLING,
        // Url with drugs content
        DRUGS,
        // Url with illegal content
        ILLEGAL,
        // Dating url
        DATING;
    }

    init {
        // 10 is only the starting capacity; the list grows as needed.
        val classification = ArrayList<Classification>(10)
        for (value in coreResult.threats) {
            // Any core threat type without a public counterpart maps to ERROR.
            when (value) {
                UrlResult.ThreatType.CLEAN -> classification.add(Classification.CLEAN)
                UrlResult.ThreatType.MALICIOUS -> classification.add(Classification.MALICIOUS)
                UrlResult.ThreatType.PHISHING -> classification.add(Classification.PHISHING)
                else -> classification.add(Classification.ERROR)
            }
        }

        val categories = ArrayList<Category>(10)
        for (value in coreResult.categories) {
            // This when has no else branch, so a core category not listed here adds nothing.
            when (value) {
                UrlResult.UrlCategory.PORNOGRAPHY -> categories.add(Category.PORNOGRAPHY)
                UrlResult.UrlCategory.BANKING -> categories.add(Category.BANKING)
                UrlResult.UrlCategory.SHOPPING -> categories.add(Category.SHOPPING)
                UrlResult.UrlCategory.SOCIAL -> categories.add(Category.SOCIAL)
                UrlResult.UrlCategory.VIOLENCE -> categories.add(Category.VIOLENCE)
                UrlResult.UrlCategory.GAMBLING -> categories.add(Category.GAMBLING)
                UrlResult.UrlCategory.DRUGS -> categories.add(Category.DRUGS)
                UrlResult.UrlCategory.ILLEGAL -> categories.add(Category.ILLEGAL)
                UrlResult.UrlCategory.DATING -> categories.add(Category.DATING)
            }
        }
        this.url = coreResult.url
        this.classifications = classification
        this.categories = categories
    }
}
