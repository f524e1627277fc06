package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.sdk.antivirus.partner.detection.Category
import com.avast.android.sdk.antivirus.partner.detection.Classification
import com.avast.android.sdk.antivirus.partner.detection.Detection

/**
 * Maps engine result types to the public detection types. Unmatched engine values fall back to an
 * unknown or inconclusive constant and never throw.
 */
internal object DetectionMapper {
    /**
     * Any engine value other than these five becomes CLASSIFICATION_INCONCLUSIVE.
     */
    fun toClassification(scanClassification: ScanClassification) =
        when (scanClassification) {
            ScanClassification.SC_INCONCLUSIVE -> Classification.CLASSIFICATION_INCONCLUSIVE
            ScanClassification.SC_CLEAN -> Classification.CLASSIFICATION_CLEAN
            ScanClassification.SC_SUSPICIOUS -> Classification.CLASSIFICATION_SUSPICIOUS
            ScanClassification.SC_PUP -> Classification.CLASSIFICATION_PUP
            ScanClassification.SC_MALWARE -> Classification.CLASSIFICATION_MALWARE
            else -> Classification.CLASSIFICATION_INCONCLUSIVE
        }

    fun classifyCategory(category: ThreatCategory) {
        toClassification(category.classification)
    }

    /**
     * Name, full name and severity pass through unchanged. Category, classification and error are
     * mapped constant by constant.
     */
    fun toDetection(detection: Detection2): Detection {
        val name = detection.name
        val fullName = detection.fullName
        // Unlisted engine categories become CATEGORY_UNKNOWN, so a new engine category needs its
        // own branch here to keep its meaning.
        val category = when (detection.category) {
            ThreatCategory.TC_UNKNOWN -> Category.CATEGORY_UNKNOWN
            ThreatCategory.TC_CLEAN -> Category.CATEGORY_CLEAN
            ThreatCategory.TC_DIALER -> Category.CATEGORY_DIALER
            ThreatCategory.TC_ADWARE -> Category.CATEGORY_ADWARE
            ThreatCategory.TC_CRYPTOR -> Category.CATEGORY_CRYPTOR
            ThreatCategory.TC_DROPPER -> Category.CATEGORY_DROPPER
            ThreatCategory.TC_EXPLOIT -> Category.CATEGORY_EXPLOIT
            ThreatCategory.TC_ROOTKIT -> Category.CATEGORY_ROOTKIT
            ThreatCategory.TC_SPYWARE -> Category.CATEGORY_SPYWARE
            ThreatCategory.TC_TROJAN -> Category.CATEGORY_TROJAN
            ThreatCategory.TC_PUP -> Category.CATEGORY_PUP
            ThreatCategory.TC_JOKE -> Category.CATEGORY_JOKE
            ThreatCategory.TC_TOOL -> Category.CATEGORY_TOOL
            ThreatCategory.TC_SUSPICIOUS -> Category.CATEGORY_SUSPICIOUS
            ThreatCategory.TC_STALKERWARE -> Category.CATEGORY_STALKERWARE
            ThreatCategory.TC_BANKER -> Category.CATEGORY_BANKER
            ThreatCategory.TC_FAKEAPP -> Category.CATEGORY_FAKEAPP
            ThreatCategory.TC_LOCKER -> Category.CATEGORY_LOCKER
            ThreatCategory.TC_RANSOMWARE -> Category.CATEGORY_RANSOMWARE
            ThreatCategory.TC_MINER -> Category.CATEGORY_MINER
            ThreatCategory.TC_RAT -> Category.CATEGORY_RAT
            else -> Category.CATEGORY_UNKNOWN
        }
        val classification = toClassification(detection.classification)
        val severity = detection.severity
        // The engine and public error enums share constant names but are different types, hence
        // the fully qualified names. Unmatched errors become ERROR_UNKNOWN.
        val detectionError = when (detection.error) {
            InconclusiveError.ERROR_UNKNOWN -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_UNKNOWN
            InconclusiveError.ERROR_INCOMPATIBLE_ENGINE -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_INCOMPATIBLE_ENGINE
            InconclusiveError.ERROR_GUID_NULL -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_GUID_NULL
            InconclusiveError.ERROR_INSUFFICIENT_SPACE -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_INSUFFICIENT_SPACE
            InconclusiveError.ERROR_OUTDATED_APPLICATION -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_OUTDATED_APPLICATION
            InconclusiveError.ERROR_PRIVATE_FILE -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_PRIVATE_FILE
            InconclusiveError.ERROR_SCAN_INTERNAL_ERROR -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_SCAN_INTERNAL_ERROR
            InconclusiveError.ERROR_SCAN_INVALID_CONTEXT -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_SCAN_INVALID_CONTEXT
            InconclusiveError.ERROR_SCAN_NETWORK_ERROR -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_SCAN_NETWORK_ERROR
            InconclusiveError.ERROR_SKIP -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_SKIP
            InconclusiveError.ERROR_UNNAMED_VIRUS -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_UNNAMED_VIRUS
            else -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_UNKNOWN
        }
        // The order must follow the constructor: name, fullName, category, classification,
        // severity, error.
        return Detection(
            name,
            fullName,
            category,
            classification,
            severity,
            detectionError
        )
    }
}
