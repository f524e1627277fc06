package com.minonia.mobilecomponents.android.snc.pinning

import android.util.Base64
import com.bridato.syncdrive.android.model.util.LogImpl
import com.bridato.syncdrive.android.network.model.snc.Signature
import com.bridato.syncdrive.android.network.model.snc.Signatures
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder
import com.minonia.mockable.android.util.Base64Util
import com.minonia.mockable.android.util.IOUtil
import com.minonia.mockable.java.lang.ThreadUtils
import java.security.KeyPairGenerator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A downloaded SNC config file is kept only when its SHA256withRSA signature matches the public
 * key served for that file.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigVerifierTest {

    private val log = LogImpl(ThreadUtils(), RuntimeEnvironment.getApplication(), "test")
    private val verifier = ConfigVerifier(log, SignatureVerifier(log, Base64Util()), IOUtil())
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    private val config = "{\"features\":{}}".toByteArray()

    private fun holder(signedData: ByteArray) = SignatureResponseHolder().apply {
        isSignatureVerificationRequired = true
        val signer = java.security.Signature.getInstance("SHA256withRSA")
        signer.initSign(keys.private)
        signer.update(signedData)
        signatures = Signatures().apply {
            signature = listOf(Signature().apply {
                filename = "globalconfig.json"
                value = Base64.encodeToString(signer.sign(), Base64.NO_WRAP)
            })
        }
        val pem = "-----BEGIN PUBLIC KEY-----\n" +
            Base64.encodeToString(keys.public.encoded, Base64.DEFAULT) + "-----END PUBLIC KEY-----"
        setPublicKey("globalconfig.json", pem.toByteArray())
    }

    @Test
    fun signedConfigIsReturnedAndTamperedConfigRejectedWithCode55() {
        assertArrayEquals(config, verifier.verifyConfigData(holder(config), config.inputStream(), "globalconfig.json"))

        try {
            verifier.verifyConfigData(holder("{}".toByteArray()), config.inputStream(), "globalconfig.json")
            fail("a config that does not match its signature must be rejected")
        } catch (e: SncException) {
            assertEquals("55", e.code)
        }
    }
}
