/*
 * Three verdicts: allow, block, or scan.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

public enum UrlVerdict {
    ALLOW,
    BLOCK,
    SCAN;


    private UrlVerdict() {
    }
}
