/*
 * Web shield service that decides, for each URL, whether the SDK lets it through, scans it or
 * blocks it, and then acts on scan verdicts. Every decision first checks isBlockedByConsent, and
 * without valid consent URLs pass and verdicts are ignored. onStartCommand initialises the SDK
 * only after consent passes, and a harmful verdict opens MainActivity with the page address.
 */
package com.garvimex.android.avast.webshield;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;

import com.avast.android.sdk.antivirus.shield.webshield.ScannedUrlAction;
import com.avast.android.sdk.antivirus.shield.webshield.SupportedBrowser;
import com.avast.android.sdk.antivirus.shield.webshield.UrlAction;
import com.avast.android.sdk.antivirus.shield.webshield.WebShieldService;
import com.avast.android.urlinfo.UrlCheckResultStructure;
import com.garvimex.android.MainActivity;
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl;
import com.garvimex.android.consent.ConsentConfigurator;
import com.garvimex.android.consent.ConsentSharedPreferencesGateway;
import com.garvimex.util.PreferenceHelper;

import java.util.List;

public class RNWebShieldService extends WebShieldService {

    @Override
    public Uri getBlockedPageUri() {
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public UrlAction getUrlAction(String url, SupportedBrowser browser) {
        // Without consent the URL is allowed untouched rather than scanned or blocked.
        if (isBlockedByConsent()) return UrlAction.ALLOW;
        Context context = getApplicationContext();
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        SharedPreferences sharedPref = preferenceHelper.sharedPreferences;
        boolean isWebShieldEnabled = sharedPref.getBoolean("web_shield_feature", false);
        // Scanning needs both the stored switch, which defaults to false, and a ready SDK; if
        // either check fails, the URL is blocked.
        if (isWebShieldEnabled && AvastSdkManagerImpl.getInstance(getApplicationContext()).isAvSdkReady()) {
            return UrlAction.SCAN;
        }
        return UrlAction.BLOCK;
    }

    @Override
    public ScannedUrlAction getScannedUrlAction(String url, List<UrlCheckResultStructure> resultStructures, SupportedBrowser browser) {
        // DO_NOTHING is also what a consent block, or a list with no harmful verdict, returns.
        ScannedUrlAction action = ScannedUrlAction.DO_NOTHING;
        if (isBlockedByConsent()) return action;
        // Null entries and null results are skipped, and any malware, phishing or suspicious
        // verdict sets BLOCK. Each matching entry starts MainActivity again, so the results
        // [MALWARE, PHISHING] give BLOCK and two launches.
        for (UrlCheckResultStructure structure : resultStructures) {
            if (structure != null) {
                UrlCheckResultStructure.UrlCheckResult urlCheckResult = structure.result;
                if (urlCheckResult != null && (UrlCheckResultStructure.UrlCheckResult.RESULT_MALWARE.equals(urlCheckResult)
                        || UrlCheckResultStructure.UrlCheckResult.RESULT_PHISHING.equals(urlCheckResult)
                        || UrlCheckResultStructure.UrlCheckResult.RESULT_SUSPICIOUS.equals(urlCheckResult))) {

                    action = ScannedUrlAction.BLOCK;
                    Intent dialogIntent = new Intent(this, MainActivity.class);
                    dialogIntent.putExtra("website_url", url);
                    // Starting an activity from a service context needs NEW_TASK, because there is
                    // no calling task to join.
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialogIntent);
                }
            }
        }
        return action;
    }

    /**
     * Returns true when no consent is stored or the stored consent is declined.
     */
    public final boolean isBlockedByConsent() {
        Context context = getApplicationContext();
        ConsentSharedPreferencesGateway consentPreferencesHelper =
                ConsentConfigurator.Companion.getConsentSharedPreferencesGateway(context);
        String optedOutServices = consentPreferencesHelper.getLegalKey();
        // This is the same stored legal key the VPS update service checks, and null is treated as
        // consent missing.
        if (optedOutServices != null) {
            return ConsentConfigurator.Companion.createMissingRequiredConsentChecker(context).isConsentMissing(optedOutServices);
        }
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super.onStartCommand runs on both paths; only the consented path initialises the SDK
        // first.
        if (isBlockedByConsent()) return super.onStartCommand(intent, flags, startId);
        AvastSdkManagerImpl.getInstance(getApplicationContext()).initSdk();
        return super.onStartCommand(intent, flags, startId);
    }
}
