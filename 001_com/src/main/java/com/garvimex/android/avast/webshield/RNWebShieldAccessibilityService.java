/*
 * Runs the web shield as an accessibility service built on the URL-info SDK's base class. Each URL
 * decision first checks the user's legal consent. If consent is missing, the user's traffic is
 * allowed and ignored. Otherwise URLs are scanned only while the web shield preference is on and
 * the antivirus SDK is ready; if not, they are blocked. A scan result marked malicious or phishing
 * is blocked, and MainActivity is opened with the URL. The static instance is set when the service
 * connects, rebinds or starts with consent, and cleared on unbind.
 */
package com.garvimex.android.avast.webshield;

import android.content.Context;
import android.content.Intent;

import com.avast.android.sdk.urlinfo.partner.URLInfoScanResult;
import com.avast.android.sdk.urlinfo.partner.webshield.ScannedUrlAction;
import com.avast.android.sdk.urlinfo.partner.webshield.UrlAction;
import com.avast.android.sdk.urlinfo.partner.webshield.WebShieldAccessibilityService;
import com.garvimex.android.MainActivity;
import com.garvimex.android.avast.helper.AvastAntivirusPreferenceHelper;
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl;
import com.garvimex.android.consent.ConsentConfigurator;

public class RNWebShieldAccessibilityService extends WebShieldAccessibilityService {

    /**
     * Current running service, or null after unbind or before any connect.
     */
    public static RNWebShieldAccessibilityService instance;

    @Override
    public final UrlAction getUrlAction() {
        // Without consent every URL is allowed, so nothing is scanned or blocked.
        if (shouldBypassProtection()) {
            return UrlAction.ALLOW;
        }
        AvastAntivirusPreferenceHelper preferenceHelper = new AvastAntivirusPreferenceHelper(getApplicationContext());
        // A new preference helper is read on each call, so changes to "web_shield_feature" take
        // effect on the next URL.
        boolean shouldScan = preferenceHelper.preferences.sharedPreferences.getBoolean("web_shield_feature", false)
                && AvastSdkManagerImpl.getInstance(getApplicationContext()).isAvSdkReady();
        if (shouldScan) {
            return UrlAction.SCAN;
        } else {
            // When the shield preference is off or the SDK is not ready, the URL is blocked, not
            // allowed.
            return UrlAction.BLOCK;
        }
    }

    @Override
    public final ScannedUrlAction decideAction(URLInfoScanResult result) {
        if (shouldBypassProtection()) {
            return ScannedUrlAction.DO_NOTHING;
        }
        ScannedUrlAction action = ScannedUrlAction.DO_NOTHING;
        // Only the first classification in the result decides the action.
        if (result.getClassifications().get(0) == URLInfoScanResult.Classification.MALICIOUS
                || result.getClassifications().get(0) == URLInfoScanResult.Classification.PHISHING) {
            action = ScannedUrlAction.BLOCK;
            // A service has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to start the
            // activity from it.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("website_url", result.getUrl());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        return action;
    }

    /**
     * Returns true when no legal key is stored. Otherwise it returns what the consent checker
     * reports for that key, so protection runs only with recorded, complete consent.
     */
    public final boolean shouldBypassProtection() {
        Context applicationContext = getApplicationContext();
        ConsentConfigurator.Companion consentConfigurator = ConsentConfigurator.Companion;
        String consent = consentConfigurator.getConsentSharedPreferencesGateway(
                applicationContext
        ).getLegalKey();
        if (consent != null) {
            boolean isConsentMissing = consentConfigurator.createMissingRequiredConsentChecker(
                    applicationContext
            ).isConsentMissing(consent);

            return isConsentMissing;
        } else {
            return true;
        }
    }

    @Override
    public final void onRebind(Intent intent) {
        super.onRebind(intent);
        RNWebShieldAccessibilityService.instance = this;
    }

    @Override
    public final void onServiceConnected() {
        RNWebShieldAccessibilityService.instance = this;
        super.onServiceConnected();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Without consent the SDKs are not initialised, and the instance is not stored.
        if (shouldBypassProtection()) {
            return super.onStartCommand(intent, flags, startId);
        }
        RNWebShieldAccessibilityService.instance = this;
        AvastSdkManagerImpl avastSdkGateway = AvastSdkManagerImpl.getInstance(getApplicationContext());
        // Starting the service also tries to bring the SDKs up. That call returns early when they
        // are ready or no key is stored.
        avastSdkGateway.initSdkWithApiKey();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        RNWebShieldAccessibilityService.instance = null;
        return super.onUnbind(intent);
    }
}
