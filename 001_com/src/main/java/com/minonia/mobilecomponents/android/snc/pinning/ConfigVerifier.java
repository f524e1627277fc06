package com.minonia.mobilecomponents.android.snc.pinning;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder;
import com.minonia.mockable.android.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import javax.inject.Inject;


/**
 * Reads signed config data and checks it against the signature value and public key the holder
 * keeps for a given name.
 */
public class ConfigVerifier {

    private static final String TAG = "ConfigVerifier";

    public final Log log;
    public final SignatureVerifier signatureVerifier;
    public final IOUtil ioUtil;

    @Inject
    public ConfigVerifier(Log log, SignatureVerifier signatureVerifier, IOUtil ioUtil) {
        this.log = log;
        this.signatureVerifier = signatureVerifier;
        this.ioUtil = ioUtil;
    }

    /**
     * Reads the config data from the stream and verifies its signature when the holder requires it.
     *
     * @param signatureResponse holder of the signature values and public keys
     * @param is InputStream
     * @param name name whose signature value and public key are used
     * @return byte[]
     */
    public final byte[] verifyConfigData(SignatureResponseHolder signatureResponse, InputStream is, String name)
            throws IOException, SncException {
        int read;
        // 4096 only sets the chunk size per read; the whole stream is still buffered in memory.
        byte[] buff = new byte[4096];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        // The stream is read to its end (-1) because the signature covers the exact full byte
        // content. The stream is not closed here.
        while (-1 != (read = is.read(buff))) {
            bytes.write(buff, 0, read);
        }
        byte[] sncData = bytes.toByteArray();

        // Without required verification the bytes are returned unchecked and the signature values
        // are never looked up.
        if (!signatureResponse.isSignatureVerificationRequired()) {
            ((LogImpl) log).debug(TAG, "Signature Validation not required = %b ",
                    signatureResponse.isSignatureVerificationRequired());
            return sncData;
        }
        boolean valid;
        try {
            valid = signatureVerifier.verify(signatureResponse.getSignatureValue(name), sncData, signatureResponse.getPublicKey(name));
        } catch (final Exception e) {
            ((LogImpl) log).error(TAG, "ERROR in verifyConfigData() ", e, new Object[0]);
            // Key and signature format failures map to code 55; any other exception maps to 552.
            if (e instanceof InvalidKeyException || e instanceof InvalidKeySpecException
                    || e instanceof SignatureException) {
                throw new SncException(55, e.getMessage());
            }
            throw new SncException(552, e.getMessage());
        }
        // Thrown outside the try, so a signature that does not match keeps its code 55.
        if (!valid) {
            throw new SncException(55, "Config Data is not valid");
        }
        return sncData;
    }
}
