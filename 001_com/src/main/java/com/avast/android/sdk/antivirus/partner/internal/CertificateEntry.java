/*
 * Pairs an X.509 certificate with a signature byte array, storing both references in final fields
 * with no null checks.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.security.cert.X509Certificate;

public class CertificateEntry
{
    public final X509Certificate certificate;
    public final byte[] signature;
    
    public CertificateEntry(final X509Certificate certificate, final byte[] signature) {
        this.signature = signature;
        this.certificate = certificate;
    }
}
