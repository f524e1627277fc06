package com.avast.android.sdk.networksecurity.partner.detection

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.inject.Singleton

/**
 * Class for decrypting obfuscated URLs.
 */
@Singleton
internal class UrlDecryptor (decryptor: Decryptor) {
private val decryptor  = decryptor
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
            // Key and cipher are created lazily on first use
            if (aesDecryptor.cipher == null) {
                synchronized(aesDecryptor) {
                    val keyBytes = Base64.decode("BASE64_AES_KEY_PLACEHOLDER", Base64.DEFAULT)
                    aesDecryptor.key = SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
                    aesDecryptor.cipher = Cipher.getInstance("AES")
                }
            }
            // Re-initialising on every call resets the cipher state before each doFinal.
            aesDecryptor.cipher!!.init(Cipher.DECRYPT_MODE, aesDecryptor.key)
            val decryptText = aesDecryptor.cipher!!.doFinal(encrypted)
            return String(decryptText, Charsets.UTF_8)
        }
    }
}
