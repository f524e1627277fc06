package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.logging.Alf

/**
 * The antivirus SDK's shared logger.
 */
object AvastLog {
    @JvmField
    val logger = Alf("AvSdk")
}
