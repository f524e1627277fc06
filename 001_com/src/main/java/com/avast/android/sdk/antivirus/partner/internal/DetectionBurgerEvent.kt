package com.avast.android.sdk.antivirus.partner.internal

import com.avast.analytics.proto.blob.androidvps.DetectionInfoBlob
import com.avast.android.burger.event.TemplateBurgerEvent

/**
 * Burger event for detections. Sends out a [DetectionInfoBlob] encoded as a byte array.
 */
internal class DetectionBurgerEvent(eventTypes: IntArray?, blob: DetectionInfoBlob)
    : TemplateBurgerEvent(buildBuilder(eventTypes, blob)) {

    companion object {

        // Event type used when none is given
        private val DEFAULT_IDS = intArrayOf(62, 1, 1)

        private fun buildBuilder(eventTypes: IntArray?, blob: DetectionInfoBlob): TemplateBurgerEvent.Builder {
            val builder = TemplateBurgerEvent.newBuilder()
            builder.setBlob(blob.encode())
            builder.setBlobTypeBinary()
            // A null eventTypes falls back to DEFAULT_IDS. A given array, even an empty one, is
            // used as is.
            builder.setEventType(eventTypes ?: DEFAULT_IDS)
            return builder
        }
    }
}
