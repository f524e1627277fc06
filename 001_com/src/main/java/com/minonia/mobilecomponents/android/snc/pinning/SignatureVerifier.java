package com.minonia.mobilecomponents.android.snc.pinning;

import android.util.Base64;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.util.Base64Util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.inject.Inject;

/**
 * Checks a Base64 SHA256withRSA signature against a PEM wrapped X.509 RSA public key.
 */
public class SignatureVerifier {

    private static final String TAG = "SignatureVerifier";

    public final Log log;
    public final Base64Util base64Util;

    @Inject
    public SignatureVerifier(Log log, Base64Util base64Util) {
        this.log = log;
        this.base64Util = base64Util;
    }

    /**
     * Verifies the Base64 encoded SHA256withRSA signature of the given data with the given PEM public key.
     *
     * @param signature Base64 encoded signature
     * @param cd signed data
     * @param pubicKeyData PEM encoded public key
     * @return true if the signature is valid, false if it is not or if the signature or the key is null
     * @throws SignatureException also when the signature or the key is not valid Base64
     */
    public final boolean verify(String signature, byte[] cd, byte[] pubicKeyData) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        try {
            // A missing signature or key gives false rather than an exception.
            if (null != signature && null != pubicKeyData) {
                // The header is removed only when followed by a plain "\n"; trim drops the
                // whitespace left around the body.
                String publicKey =
                        new String(pubicKeyData, "UTF-8").replace("-----BEGIN PUBLIC KEY-----\n", "")
                                .replace("-----END PUBLIC KEY-----", "")
                                .trim();
                // Malformed Base64 raises IllegalArgumentException, handled below.
                byte[] publicKeyBytes = Base64.decode(publicKey.getBytes(), Base64.DEFAULT);
                X509EncodedKeySpec encodedSpec = new X509EncodedKeySpec(publicKeyBytes);
                // A key body that is not an X.509 RSA key fails here with InvalidKeySpecException,
                // which propagates.
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                PublicKey publicKeyValue = keyFactory.generatePublic(encodedSpec);
                Signature dsa = Signature.getInstance("SHA256withRSA");

                // The cast holds because an RSA KeyFactory produces RSA public keys.
                dsa.initVerify((RSAPublicKey) publicKeyValue);
                // The data must be fed to the Signature before verify() is called.
                dsa.update(cd);
                byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
                if (dsa.verify(signatureBytes)) {
                    return true;
                }
            } else {
                ((LogImpl) log).debug(TAG, "verify :: signature value || carrierData || public key is null ", new Object[0]);
            }
        } catch (IllegalArgumentException e) {
            ((LogImpl) log).error(TAG, "verify caught ", e, new Object[0]);
            // Wrapping lets callers treat bad Base64 like any other signature failure.
            throw new SignatureException(e);

        }
        // Reached both for a null input and for a signature that does not match.
        return false;
    }

}
