package com.mivilin.rescuesdk.internal.comm.socket;

import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import okhttp3.CertificatePinner;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Checks a TLS socket after its handshake: the host name must match the certificate, and the
 * cleaned certificate chain must hold a pinned key.
 */
public class RescueSocketVerifier {

    private final HostnameVerifier hostnameVerifier;
    private final CertificateChainCleaner certificateChainCleaner;
    private final CertificatePinner certificatePinner;

    public RescueSocketVerifier(HostnameVerifier hostnameVerifier,
                                CertificateChainCleaner certificateChainCleaner,
                                CertificatePinner certificatePinner) {
        this.hostnameVerifier = hostnameVerifier;
        this.certificateChainCleaner = certificateChainCleaner;
        this.certificatePinner = certificatePinner;
    }

    public void verify(String host, SSLSocket socket) throws SSLPeerUnverifiedException {
        SSLSession session = socket.getSession();
        if (!hostnameVerifier.verify(host, session)) {
            throw new SSLPeerUnverifiedException("Hostname " + host + " not verified");
        }
        List<Certificate> chain = certificateChainCleaner.clean(Arrays.asList(session.getPeerCertificates()), host);
        certificatePinner.check(host, chain);
    }
}
