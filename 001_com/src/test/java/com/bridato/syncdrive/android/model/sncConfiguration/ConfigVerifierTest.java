package com.bridato.syncdrive.android.model.sncConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.network.model.snc.Signature;
import com.bridato.syncdrive.android.network.model.snc.Signatures;
import com.minonia.mockable.android.util.Base64Util;
import com.minonia.mockable.android.util.IOUtil;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;

/**
 * A downloaded SNC configuration file is accepted only when the signature listed under its file
 * name verifies against the configured public key.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigVerifierTest {

    private static final byte[] CONFIG = "{\"digitalVault\":{\"url\":\"http://127.0.0.1/dv\"}}"
            .getBytes(StandardCharsets.UTF_8);

    private ConfigVerifier verifier;
    private SncResponseHolder holder;

    @Before
    public void setUp() throws Exception {
        LogImpl log = new LogImpl(new ThreadUtils(), RuntimeEnvironment.getApplication(), "test");
        verifier = new ConfigVerifier(log, new SignatureVerifier(log), new Base64Util(), new IOUtil());
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        java.security.Signature signer = java.security.Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(CONFIG);
        holder = new SncResponseHolder();
        holder.setSignatureKey("globalconfig.json");
        holder.setFeatureFlagEnabled(true);
        holder.setPublicKey(("-----BEGIN PUBLIC KEY-----\n"
                + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP)
                + "\n-----END PUBLIC KEY-----").getBytes(StandardCharsets.UTF_8));
        Signatures signatures = new Signatures();
        signatures.signature = new ArrayList<>();
        signatures.signature.add(signature("carriers", "AAAA"));
        signatures.signature.add(signature("globalconfig.json", Base64.encodeToString(signer.sign(), Base64.NO_WRAP)));
        holder.setSignatures(signatures);
    }

    private static Signature signature(String filename, String value) {
        Signature signature = new Signature();
        signature.filename = filename;
        signature.value = value;
        return signature;
    }

    @Test
    public void signedConfigIsAcceptedAndATamperedOneRejected() throws Exception {
        verifier.verifyConfig(holder, new ByteArrayInputStream(CONFIG));

        byte[] tampered = CONFIG.clone();
        tampered[tampered.length - 3] = 'X';
        try {
            verifier.verifyConfig(holder, new ByteArrayInputStream(tampered));
            fail("a tampered configuration must not verify");
        } catch (ModelException e) {
            assertEquals("55", e.getCode());
        }
    }
}
