/*
 * Checks downloaded configuration bytes against a signature. verifyConfig first reads the whole
 * stream into the SncResponseHolder as the signed data, then returns early when the holder's
 * feature flag is off. Otherwise it passes those bytes, the holder's public key and its signature
 * status string to SignatureVerifier. A false result or a key, spec or signature problem becomes
 * ModelException code 55; I/O or missing-algorithm failures become code 552.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.util.Base64Util;
import com.minonia.mockable.android.util.IOUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import javax.inject.Inject;

public class ConfigVerifier {

    public Log log;
    public SignatureVerifier signatureVerifier;
    public Base64Util base64Util;
    public IOUtil ioUtil;

    @Inject
    public ConfigVerifier(Log log, SignatureVerifier signVerifier, Base64Util base64Util,
            IOUtil ioUtil) {
        this.log = log;
        this.signatureVerifier = signVerifier;
        this.base64Util = base64Util;
        this.ioUtil = ioUtil;
    }

    public void verifyConfig(SncResponseHolder responseHolder, InputStream is) throws ModelException, IOException {
        // The bytes are stored before the flag check, so the holder carries the data even when
        // verification is skipped.
        responseHolder.setSignatureBytes(readStream(is));
        if (!responseHolder.isFeatureFlagEnabled()) {
            log.debug("ConfigVerifier", "Signature Validation not required = %b ",responseHolder.isFeatureFlagEnabled());
            return;
        }
        try {
            if (!verifySignature(responseHolder)) {
                // This ModelException is not among the caught types below, so it leaves the method
                // unchanged.
                throw new ModelException(55, "Config Data is not valid");
            }
        } catch (IOException | InvalidKeySpecException | SignatureException | InvalidKeyException
                | NoSuchAlgorithmException e) {
            log.error("ConfigVerifier", "ERROR in verifyConfigData() ", e);
            if (e instanceof InvalidKeyException || e instanceof InvalidKeySpecException || e instanceof SignatureException) {
                throw new ModelException(55, e.getMessage());

            }
            throw new ModelException(552, e.getMessage());
        }
    }


    public byte[] readStream(InputStream sourceStream) throws IOException {
        return ioUtil.toByteArray(sourceStream);
    }

    /**
     * Argument order matters: the stored bytes are the signed data, and getSignatureStatus()
     * supplies the Base64 signature text.
     */
    public boolean verifySignature(SncResponseHolder responseHolder) throws NoSuchAlgorithmException,
            InvalidKeySpecException, IOException, InvalidKeyException, SignatureException {
        return signatureVerifier.verifySignature(responseHolder.getSignatureBytes(),
                responseHolder.getPublicKey(), responseHolder.getSignatureStatus(), base64Util);
    }
}
