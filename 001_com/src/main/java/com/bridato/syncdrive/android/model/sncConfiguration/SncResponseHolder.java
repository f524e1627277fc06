/*
 * Holds the state passed between the configuration download steps: the downloaded config, the
 * signature list, the key used to pick a signature, raw signature and public key bytes, and the
 * feature flag. Lookups by key scan the signature list, so signatures must be set before
 * getSignatureValue, getSignatureStatus or findSignature is called.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.bridato.syncdrive.android.network.model.snc.Signature;
import com.bridato.syncdrive.android.network.model.snc.Signatures;
import com.bridato.syncdrive.android.network.model.snc.SncConfig;

import java.util.List;

public class SncResponseHolder {

    public String signatureKey;

    public byte[] signatureBytes;

    public Signatures signatures;

    public SncConfig config;

    public byte[] publicKey;

    /**
     * The presenter reads this to decide whether the signature steps run after the configuration
     * download.
     */
    public boolean featureFlag;

    public void setSignatures(Signatures signatures) {
        this.signatures = signatures;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public byte[] getPublicKey() {
        return this.publicKey;
    }

    public String getSignatureValue() {
        String signatureValue = null;
        Signature signature;
        signature = findSignature(getSignatureKey());
        if (null != signature) {
            signatureValue =  signature.getValue();
        }
        return signatureValue;
    }

    public String getConfigHash() {
        return config.getSignatureUrl();
    }

    public String getSignatureStatus() {
        // Unlike getSignatureValue, which returns null, this falls back to "invalid" when no entry
        // matches the key.
        String status = "invalid";
        Signature signature = findSignature(getSignatureKey());
        if (null != signature) {
            status = signature.getValue();
        }
        return status;
    }

    /**
     * Scans every entry without stopping, so if several entries share the filename the last one
     * wins. Entries with a null filename are skipped, and a null key throws NullPointerException
     * as soon as a named entry is reached.
     */
    public final Signature findSignature(String signatureKey) {
        List<Signature> listSignatures = signatures.getSignature();
        Signature signature = null;
        for (Signature signatureObject : listSignatures) {
            if (signatureObject.getFilename() == null) {
                continue;
            }
            if (signatureKey.equals(signatureObject.getFilename())) {
                signature = signatureObject;
            }
        }
        return signature;
    }

    public Signatures getSignatures() {
        return signatures;
    }

    public SncConfig getConfig() {
        return config;
    }

    public boolean isFeatureFlagEnabled() {
        return featureFlag;
    }

    public void setConfig(SncConfig sncConfig) {
        this.config = sncConfig;
    }

    public String getSignatureKey() {
        return signatureKey;
    }

    public byte[] getSignatureBytes() {
        return signatureBytes;
    }

    public void setSignatureKey(String signatureKey) {
        this.signatureKey = signatureKey;
    }

    public void setSignatureBytes(byte[] signatureBytes) {
        this.signatureBytes = signatureBytes;
    }

    public void setFeatureFlagEnabled(boolean isFeatureFlagEnabled) {
        this.featureFlag = isFeatureFlagEnabled;
    }
}
