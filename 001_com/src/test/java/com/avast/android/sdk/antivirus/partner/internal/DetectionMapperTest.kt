package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.sdk.antivirus.partner.detection.Category
import com.avast.android.sdk.antivirus.partner.detection.Classification
import com.avast.android.sdk.antivirus.partner.detection.Detection
import com.avast.android.sdk.antivirus.partner.detection.InconclusiveError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An engine finding as the SDK hands it to the app: name, category, classification, severity and
 * error each carried over to the public detection.
 */
@RunWith(RobolectricTestRunner::class)
class DetectionMapperTest {

    @Test
    fun aMalwareFindingKeepsItsNameCategoryAndSeverity() {
        val finding = Detection2().apply {
            name = "Android:Evil"
            fullName = "Android:Evil [Trj]"
            category = ThreatCategory.TC_TROJAN
            classification = ScanClassification.CLASSIFICATION_MALWARE
            severity = 3
        }

        assertEquals(
            Detection("Android:Evil", "Android:Evil [Trj]", Category.CATEGORY_TROJAN, Classification.CLASSIFICATION_MALWARE, 3, InconclusiveError.ERROR_UNKNOWN),
            DetectionMapper.toDetection(finding)
        )
    }

    @Test
    fun aFindingThatCouldNotBeScannedSaysWhy() {
        val finding = Detection2().apply { error = ScanError.ERROR_INSUFFICIENT_SPACE }

        val detection = DetectionMapper.toDetection(finding)

        assertEquals(Category.CATEGORY_UNKNOWN, detection.category)
        assertEquals(Classification.CLASSIFICATION_INCONCLUSIVE, detection.classification)
        assertEquals(-1, detection.severity)
        assertEquals(InconclusiveError.ERROR_INSUFFICIENT_SPACE, detection.error)
    }

    @Test
    fun aCategoryGivesItsClassification() {
        assertEquals(Classification.CLASSIFICATION_MALWARE, DetectionMapper.classifyCategory(ThreatCategory.TC_TROJAN))
    }
}
