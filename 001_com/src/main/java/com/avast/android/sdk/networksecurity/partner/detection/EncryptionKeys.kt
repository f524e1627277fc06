package com.avast.android.sdk.networksecurity.partner.detection

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.inject.Singleton

@Singleton
class EncryptionKeys : SnapshotEvents {

    /**
     * Both fields start unset. Reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var secretKey: SecretKeySpec
    lateinit var cipher : Cipher
}
