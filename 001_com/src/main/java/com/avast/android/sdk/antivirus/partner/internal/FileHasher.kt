package com.avast.android.sdk.antivirus.partner.internal

import java.io.File
import java.io.FileInputStream
import java.security.DigestInputStream
import java.security.MessageDigest

internal object FileHasher {

    /**
     * Computes the SHA-256 hash of the given [file] as a hex string.
     * Returns "" if the computation failed.
     */
    fun computeSha256(file: File): String {
        return try {
            DigestInputStream(FileInputStream(file), MessageDigest.getInstance("SHA-256")).use {
                // Fixed 8192-byte chunks keep memory use the same for any file size.
                val buf = ByteArray(8192)
                // Reads to end of stream only to feed the digest; the buffered bytes are
                // discarded.
                while (true) if (it.read(buf) == -1) break
                HexUtils.toHex(it.messageDigest.digest())
            }
        } catch (e: Exception) {
            Logs.communityIqLog.error("Computation of file sha256 failed: ${e.message}")
            ""
        }
    }

}
