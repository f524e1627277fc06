/*
 * Keeps downloaded signature metadata and public key bytes per file name. getPublicKeyUrl and
 * getSignatureValue search the signatures list by filename through getSignature, while
 * setPublicKey and getPublicKey share one map keyed by the caller's string.
 */
package com.minonia.mobilecomponents.android.snc.model

import com.bridato.syncdrive.android.network.model.snc.Signature
import com.bridato.syncdrive.android.network.model.snc.Signatures

class SignatureResponseHolder {
    var signatures: Signatures? = null
    var signatureUrl: String? = null
    var isSignatureVerificationRequired = false
    private val publicKeyMap: HashMap<String, ByteArray> = HashMap()

    // The last signature whose filename matches the key wins.
    private fun getSignature(key: String): Signature? {
        var mSignature: Signature? = null
        // Signatures must be assigned before any lookup by filename, or this throws.
        signatures!!.let { signature ->
            signature.signature.forEach {
                if (it.filename != null) {
                    if (key == it.filename) {
                        mSignature = it
                    }
                }
            }
        }
        return mSignature
    }

    fun getPublicKey(key: String): ByteArray? = publicKeyMap[key]

    fun getPublicKeyUrl(fileName: String): String? = getSignature(fileName)?.publickey

    fun getSignatureValue(fileName: String): String {
        val resultSignature = getSignature(fileName)
        // A file with no matching signature yields the string "invalid" instead of null.
        return if (resultSignature != null) resultSignature.value else "invalid"
    }

    fun setPublicKey(key: String, publicKey: ByteArray) {
        publicKeyMap[key] = publicKey
    }
}
