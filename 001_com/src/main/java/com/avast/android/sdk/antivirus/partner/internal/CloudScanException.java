package com.avast.android.sdk.antivirus.partner.internal;

/**
 * A cloud scan request that failed: the server's answer when one came back (its HTTP code under
 * index), or null when the request itself failed.
 */
public class CloudScanException extends Exception {
    public final DownloadResult response;

    public CloudScanException(String message, DownloadResult response) {
        super(message);
        this.response = response;
    }
}
