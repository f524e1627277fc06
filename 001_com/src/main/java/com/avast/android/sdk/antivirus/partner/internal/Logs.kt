package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.logging.Alf

/**
 * Shared loggers, tagged community_iq and submit_file respectively.
 */
internal object Logs {
    val communityIqLog = Alf("community_iq")

    val submitFileLog = Alf("submit_file")

    /** The SDK's general logger, for the file and stream helpers. */
    @JvmField
    val logger = Alf("av_sdk")
}
