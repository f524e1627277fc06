package com.avast.android.sdk.antivirus.partner.internal;

/**
 * How the engine classified a scanned item, with the name of the threat it found, if any.
 */
public class ScanResult2 {
    public Classification2 classification;
    public String threatName;
}
