package com.avast.android.sdk.networksecurity.partner.detection

import android.util.Base64
import com.avast.android.partner.internal.decryptors.AesDecryptor
import com.avast.android.partner.internal.decryptors.Decryptor
import java.net.URL
import javax.crypto.Cipher
import javax.inject.Singleton

/**
 * Class for decrypting obfuscated URLs.
 */
@Singleton
class UrlDecryptor (decryptor: Decryptor) {
private val decryptor  = decryptor

    /**
     * The HTTP injection probes, expected status code to URL: a page of the probe server that
     * answers 200, and a missing one that answers 404.
     */
    val entries: Map<Int, URL>
        get() = linkedMapOf(
            200 to URL(decrypt("4p4kG2zYpMjLhCLQ0v963BFIQqn/IgrpB954LKNm5kI") + decrypt("/UBxw6ghQ6Vsp+EGmZLZFQ")),
            404 to URL(decrypt("4p4kG2zYpMjLhCLQ0v963BFIQqn/IgrpB954LKNm5kI") + decrypt("uTH4abGQQ9IxGOohKLzpxQ"))
        )

    /**
     * Input is Base64-encoded AES ciphertext, and the output is its UTF-8 plaintext. The decryptor
     * must be an AesDecryptor, or the cast throws ClassCastException.
     */
    fun decrypt(input: String): String {
        val encrypted = Base64.decode(input, Base64.DEFAULT)
        val aesDecryptor = decryptor as AesDecryptor
        // One Cipher instance is shared, so init and doFinal are kept under the same lock to stop
        // calls from interleaving.
        synchronized(aesDecryptor) {
            // Re-initialising on every call resets the cipher state before each doFinal.
            aesDecryptor.cipher.init(Cipher.DECRYPT_MODE, aesDecryptor.secretKey)
            val decryptText = aesDecryptor.cipher.doFinal(encrypted)
            return String(decryptText, Charsets.UTF_8)
        }
    }
}
