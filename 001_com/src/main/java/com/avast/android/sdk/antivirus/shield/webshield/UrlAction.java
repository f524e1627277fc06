/*
 * Three choices for a URL: let it through, block it, or scan it.
 */
package com.avast.android.sdk.antivirus.shield.webshield;

public enum UrlAction {
    ALLOW,
    BLOCK,
    SCAN,
}
