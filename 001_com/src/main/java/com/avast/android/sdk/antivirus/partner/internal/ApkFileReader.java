package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * Reads the signing certificates of one APK file; hasErrors tells whether the last read met errors.
 */
public abstract class ApkFileReader {
    public File apkFile;
    public boolean hasErrors;

    public abstract ArrayList<X509Certificate> getCertificates();
}
