package com.avast.android.sdk.antivirus.partner.detection

/**
 * Verdict of a [Detection], from least to most severe: scan results are sorted by it, highest
 * first.
 */
enum class Classification {
    CLASSIFICATION_CLEAN,
    CLASSIFICATION_INCONCLUSIVE,
    CLASSIFICATION_SUSPICIOUS,
    CLASSIFICATION_PUP,
    CLASSIFICATION_MALWARE
}
