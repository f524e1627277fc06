/*
 * Translates engine scan results into the public Detection type. toDetection copies name, full
 * name and severity unchanged and converts category, classification and error through when blocks.
 * Any value that a block does not list becomes an unknown or inconclusive constant instead of
 * causing a failure. toClassification is shared by toDetection and classifyCategory.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.sdk.antivirus.partner.detection.Category
import com.avast.android.sdk.antivirus.partner.detection.Classification
import com.avast.android.sdk.antivirus.partner.detection.Detection

/**
 * Holds no state, so each result depends only on its argument.
 */
internal object DetectionMapper {
    /**
     * Any ScanClassification not listed here is reported as CLASSIFICATION_INCONCLUSIVE.
     */
    fun toClassification(scanClassification: ScanClassification) =
        when (scanClassification) {
            ScanClassification.CLASSIFICATION_INCONCLUSIVE -> Classification.CLASSIFICATION_INCONCLUSIVE
            ScanClassification.CLASSIFICATION_CLEAN -> Classification.CLASSIFICATION_CLEAN
            ScanClassification.CLASSIFICATION_SUSPICIOUS -> Classification.CLASSIFICATION_SUSPICIOUS
            ScanClassification.CLASSIFICATION_PUP -> Classification.CLASSIFICATION_PUP
            ScanClassification.CLASSIFICATION_MALWARE -> Classification.CLASSIFICATION_MALWARE
            else -> Classification.CLASSIFICATION_INCONCLUSIVE
        }

    /**
     * Returns the public classification for a threat category, read from the category's own
     * classification field.
     */
    fun classifyCategory(category: ThreatCategory) =
        toClassification(category.classification)

    /**
     * Builds one public Detection from one engine result; scanFileToDetections calls it once for
     * each element that the scanner returns.
     */
    fun toDetection(detection: Detection2): Detection {
        val name = detection.name
        val fullName = detection.fullName
        // Twenty-one engine categories map one to one, and any other value becomes
        // CATEGORY_UNKNOWN.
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
        // Severity passes through unchanged, with no range check.
        val severity = detection.severity
        // The engine's ScanError and the public InconclusiveError share constant names but are
        // different types, hence the fully qualified names. Unmatched errors become ERROR_UNKNOWN.
        val detectionError = when (detection.error) {
            ScanError.ERROR_UNKNOWN -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_UNKNOWN
            ScanError.ERROR_INCOMPATIBLE_ENGINE -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_INCOMPATIBLE_ENGINE
            ScanError.ERROR_GUID_NULL -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_GUID_NULL
            ScanError.ERROR_INSUFFICIENT_SPACE -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_INSUFFICIENT_SPACE
            ScanError.ERROR_OUTDATED_APPLICATION -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_OUTDATED_APPLICATION
            ScanError.ERROR_PRIVATE_FILE -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_PRIVATE_FILE
            ScanError.ERROR_SCAN_INTERNAL_ERROR -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_SCAN_INTERNAL_ERROR
            ScanError.ERROR_SCAN_INVALID_CONTEXT -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_SCAN_INVALID_CONTEXT
            ScanError.ERROR_SCAN_NETWORK_ERROR -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_SCAN_NETWORK_ERROR
            ScanError.ERROR_SKIP -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_SKIP
            ScanError.ERROR_UNNAMED_VIRUS -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_UNNAMED_VIRUS
            else -> com.avast.android.sdk.antivirus.partner.detection.InconclusiveError.ERROR_UNKNOWN
        }
        // The arguments are positional, so their order must match Detection's constructor: name,
        // full name, category, classification, severity, error.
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
