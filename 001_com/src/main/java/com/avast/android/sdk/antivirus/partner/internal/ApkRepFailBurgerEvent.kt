package com.avast.android.sdk.antivirus.partner.internal

import com.avast.analytics.proto.blob.androidvps.ApkRepFailBlob
import com.avast.android.burger.event.TemplateBurgerEvent

/**
 * Payload is the blob's encoded bytes; FLAGS is the array passed to setEventType().
 */
class ApkRepFailBurgerEvent(blob: ApkRepFailBlob) : TemplateBurgerEvent(
        TemplateBurgerEvent.newBuilder().apply {
            setBlob(blob.encode())
            setBlobTypeBinary()
            setEventType(FLAGS)
        }) {

    companion object {
        @JvmField
        val FLAGS = intArrayOf(62, 0, 1)
    }
}
