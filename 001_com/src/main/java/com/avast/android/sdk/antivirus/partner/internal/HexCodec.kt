package com.avast.android.sdk.antivirus.partner.internal

import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * Converts this hex string to a [ByteString].
 */
fun String.hexToByteString() : ByteString =
        chunked(2)
                .map { it.toInt(16).toByte()  }
                .toByteArray().toByteString()
