/*
 * Checks an RSA signature with SHA-256 over the given data. The public key arrives as PEM text
 * bytes: they are read as UTF-8, stripped of the BEGIN and END lines, Base64-decoded and parsed as
 * an X.509 key. The signature string is Base64-decoded and checked against the data. Any null
 * input gives false without an exception, and an IllegalArgumentException raised inside is
 * rethrown as SignatureException.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.util.Base64Util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.inject.Inject;

public class SignatureVerifier {

    public Log log;

    @Inject
    public SignatureVerifier(Log log) {
        this.log = log;
    }

    public boolean verifySignature(byte[] carrierData, byte[] publicKey, String signatureValue, Base64Util base64Util)
            throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException,
            UnsupportedEncodingException, SignatureException {
        if (signatureValue == null || carrierData == null || publicKey == null) {
            log.debug("SignatureVerifier", "verify :: signature value || carrierData || public key is null ");
            return false ;
        }
        boolean result;
        try {
            // Remove the "BEGIN" and "END" markers from public key
            String publicKeyString = new String(publicKey, "UTF-8");
            // The header is removed only when a line feed follows it directly, so the key text is
            // expected to use LF after that line.
            publicKeyString = publicKeyString.replace("-----BEGIN PUBLIC KEY-----\n", "");
            publicKeyString = publicKeyString.replace("-----END PUBLIC KEY-----", "");
            publicKeyString = publicKeyString.trim();
            // base64 decode the string to get the key
            byte[] pkBytes = base64Util.decode(publicKeyString.getBytes(), 0);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            // A key that is not a valid X.509-encoded RSA key raises InvalidKeySpecException,
            // which propagates to the caller.
            RSAPublicKey pk = (RSAPublicKey) kf.generatePublic(new X509EncodedKeySpec(pkBytes));
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initVerify(pk);
            sig.update(carrierData);
            byte[] signatureBytes = base64Util.decodeString(signatureValue, 0);
            // A mismatch returns false; a badly encoded signature raises SignatureException.
            result = sig.verify(signatureBytes);
        }catch (IllegalArgumentException e) {
            log.error("SignatureVerifier", "verify caught ", e);
            throw new SignatureException(e);
        }
        return result;
    }
}
