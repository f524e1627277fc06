/*
 * Sorts detections highest severity first, since passing second before first to compareValues
 * reverses the natural order.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.sdk.antivirus.partner.detection.Detection

class DetectionScoreComparator : Comparator<Detection> {
    override fun compare(first: Detection, second: Detection): Int {
        return compareValues(second.severity, first.severity)
    }
}
