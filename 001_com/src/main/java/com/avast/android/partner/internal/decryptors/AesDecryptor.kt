package com.avast.android.partner.internal.decryptors

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * AES cipher and key shared by the SDK's config readers, which lock on this object around each use.
 * The SDK's own key is not part of this code base: a fresh key stands in, so bundled encrypted
 * values do not decode and their readers report a decoding error.
 */
class AesDecryptor : Decryptor {
    val cipher: Cipher = Cipher.getInstance("AES")
    val secretKey: SecretKey = KeyGenerator.getInstance("AES").generateKey()
}
