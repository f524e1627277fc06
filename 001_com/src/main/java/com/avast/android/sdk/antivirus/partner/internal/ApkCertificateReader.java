/*
 * Reads the signer certificates of the APK in the inherited apkFile field by running apksig's
 * ApkVerifier, limited to one platform version. If verification is clean, the verifier's signer
 * certificates are returned. If it reports errors, each error is logged and the method falls back
 * to the certificates of the V1 scheme signers. The inherited hasErrors flag records whether
 * verification reported errors or threw, and null is returned when no certificates could be
 * gathered.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import com.android.apksig.ApkVerifier;
import com.android.apksig.apk.ApkFormatException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Extracts the signing certificates of an APK file using apksig
 */
public class ApkCertificateReader extends ApkFileReader {

    @Override
    public final ArrayList<X509Certificate> getCertificates() {
        ArrayList<X509Certificate> resultList = null;
        // apkFile must be set before this call; there is no default file to fall back on.
        if (apkFile == null) {
            throw new IllegalStateException("No APK File is given");
        }
        ApkVerifier.Builder builder = new ApkVerifier.Builder(apkFile);
        // Setting the minimum and maximum to the same value means only platform version 24 is
        // checked.
        builder.setMaxCheckedPlatformVersion(24);
        builder.setMinCheckedPlatformVersion(24);
        ApkVerifier v = builder.build();
        try {
            ApkVerifier.Result result = v.verify();
            // hasErrors is overwritten on every call, here or in the catch block, so it always
            // reflects the latest verification.
            hasErrors = result.containsErrors();
            if (hasErrors) {
                Log2.logNotice("Cert: Parsed with errors, %s", apkFile.getAbsolutePath());
                for (ApkVerifier.IssueWithParams err: result.getErrors()) {
                    Log2.logNotice("Cert: %s", err.toString());
                }
            } else {
                resultList = (ArrayList<X509Certificate>) result.getSignerCertificates();
                return resultList;
            }
            // fall back to the V1 signers if verification reported errors
            List<ApkVerifier.Result.V1SchemeSignerInfo> signerList = result.getV1SchemeSigners();
            // V1 certificates are used even though verification failed. Null certificates are
            // skipped, so the returned list can be empty.
            if (signerList != null && !signerList.isEmpty()) {
                resultList = new ArrayList<>();
                for (ApkVerifier.Result.V1SchemeSignerInfo signerInfo : signerList) {
                    X509Certificate cert = signerInfo.getCertificate();
                    if (cert != null) {
                        resultList.add(cert);
                    }
                }
                return resultList;
            }
        } catch (IOException | ApkFormatException | NoSuchAlgorithmException | IllegalStateException | IllegalArgumentException e) {
            String msg = e.getMessage();
            Log2.logNotice("Cert: Exception: %s, %s",
                   msg != null ? msg : e.toString(),
                   apkFile.getAbsolutePath());
            hasErrors = true;
        }
        // Null here means verification threw, or it reported errors and found no V1 signers.
        return resultList;
    }
}
