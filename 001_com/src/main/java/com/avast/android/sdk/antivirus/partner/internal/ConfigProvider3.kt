/*
 * Builds, on first access, a map of setting names to integers by decrypting a Base64 string with
 * the injected decryptor and splitting the plain text into pairs.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.util.Base64
import com.avast.android.partner.internal.decryptors.AesDecryptor
import com.avast.android.partner.internal.decryptors.Decryptor
import javax.crypto.Cipher
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigProvider3 @Inject constructor(
    private val decryptor: Decryptor
) {
    // Decrypts the bundled "key=value,key=value" string into a map of keys to integer values.
    val config = lazy {
        // The injected Decryptor must be an AesDecryptor; any other implementation fails this cast
        // when config is first read.
        val aesDecryptor = decryptor as AesDecryptor
        // Locks the decryptor because init and doFinal change the state of its shared cipher.
        val decoded = synchronized(aesDecryptor) {
            // Any failure while decoding or decrypting is rethrown as a RuntimeException that
            // carries the original message.
            runCatching {
                aesDecryptor.cipher.init(Cipher.DECRYPT_MODE, aesDecryptor.secretKey)
                val decryptText = aesDecryptor.cipher.doFinal(
                    Base64.decode(
                        "urnGh+eg+pRAAeHj/6/gFIWHa88a7zdqNjIc02UTp1sJuiX/ES3yaaXIEQNWJAenTVkSgzKqTMYqs9OYBwuT2QbeyoTw47xEw9p2a5hfGic",
                        Base64.DEFAULT
                    )
                )
                String(decryptText, Charsets.UTF_8)
            }.getOrElse { throw RuntimeException("Decoding string error. " + it.message) }
        }
        // For a plain text of "a = 1,b=2" this gives {a=1, b=2}; a repeated key keeps its last
        // value, and a non-numeric value throws NumberFormatException outside runCatching.
        decoded
            .split(",")
            .map { it.replace(" ", "") }
            .map { it.split("=") }
            .associateBy({ it.first() }, { it.last().toInt() })
    }
}
