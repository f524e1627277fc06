/*
 * Orders detections from highest to lowest severity by swapping the arguments passed to
 * compareValues.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.sdk.antivirus.partner.detection.Detection

class DescendingDetectionComparator : Comparator<Detection> {
    override fun compare(detection1: Detection, detection2: Detection): Int {
        return compareValues(detection2.severity, detection1.severity)
    }
}
