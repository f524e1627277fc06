/*
 * Bundles a URL with the action decided for it and the check results behind that decision.
 */
package com.avast.android.sdk.antivirus.shield.webshield.internal;

import com.avast.android.sdk.antivirus.shield.webshield.ScannedUrlAction;
import com.avast.android.urlinfo.UrlCheckResultStructure;

import java.util.List;

/**
 * Immutable.
 */
public final class WebShieldScanResultHolder {
    public final String url;

    public final ScannedUrlAction action;

    /**
     * Empty for URLs blocked before any check was run.
     */
    public final List<UrlCheckResultStructure> results;


    public WebShieldScanResultHolder(String url, ScannedUrlAction action, List<UrlCheckResultStructure> results) {
        this.url = url;
        this.action = action;
        this.results = results;
    }
}
