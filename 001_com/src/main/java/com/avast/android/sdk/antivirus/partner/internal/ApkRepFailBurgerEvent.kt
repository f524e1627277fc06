package com.avast.android.sdk.antivirus.partner.internal

import com.avast.analytics.proto.blob.androidvps.ApkRepFailBlob
import com.avast.android.burger.event.TemplateBurgerEvent

/**
 * Payload is the blob's encoded bytes; FLAGS is the array passed to d().
 */
class ApkRepFailBurgerEvent(blob: ApkRepFailBlob) : TemplateBurgerEvent(
        TemplateBurgerEvent.a().apply {
            b(blob.encode())
            c()
            d(FLAGS)
        }) {

    companion object {
        @JvmField
        val FLAGS = intArrayOf(62, 0, 1)
    }
}
