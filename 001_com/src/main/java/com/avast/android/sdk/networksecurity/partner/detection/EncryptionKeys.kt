/*
 * Singleton holder of a secret key and a cipher; both are lateinit, so they must be assigned
 * before any read.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.partner.internal.decryptors.Decryptor
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.inject.Singleton

@Singleton
class EncryptionKeys : Decryptor {

    lateinit var secretKey: SecretKeySpec
    lateinit var cipher : Cipher
}
