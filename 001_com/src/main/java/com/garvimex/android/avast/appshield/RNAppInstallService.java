/*
 * SDK install-shield service that turns scan results into a user notification. Consent is checked
 * before work reaches the base class's onHandleWork and again in onPackageScanned.
 * onPackageInstalled clears scanResults. onPackageScanned folds each malware detection into it
 * through mergeResults, records the package in default SharedPreferences, and posts an
 * AppShieldNotificationConfigurator notification that carries the merged result as JSON.
 */
package com.garvimex.android.avast.appshield;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.avast.android.sdk.antivirus.partner.detection.Detection;
import com.avast.android.sdk.antivirus.shield.appinstallshield.AppInstallService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvimex.android.avast.utils.AvastUtils;
import com.garvimex.android.consent.ConsentConfigurator;
import com.garvimex.android.util.JSONConverter;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service started by the Avast SDK for app installs; notifies the user about detected malware.
 */
public class RNAppInstallService extends AppInstallService {

    /**
     * The worst malware finding for the current package. onPackageInstalled clears it, and
     * onPackageScanned merges into it.
     */
    public JSONObject scanResults;
    /**
     * This is the lower bound for the detection count, so an empty list skips all processing.
     */
    public static final int INITIAL_VALUE = 0;

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (isBlockedByConsent(getApplicationContext())) {
            return;
        }
        // Reached only when consent is present, and the base class then handles the intent.
        super.onHandleWork(intent);
    }

    @Override
    public void onPackageInstalled(Context context,
                  String packageName,
                  Bundle intentOptions) {
        // Clearing the field here stops a finding from an earlier call from being merged into the
        // next scan.
        this.scanResults = null;
    }

    @Override
    public void onPackageUnscanned(Context context,
                  String packageName,
                  Bundle internalOptions) {
    }

    @Override
    public void onPackageScanned(Context context,
                  String packageName,
                  Bundle internalOptions,
                  List<Detection> scanResults) {

        if(isBlockedByConsent(context)) {
            return;
        }

        // An empty package name cannot be looked up for a label, so the scan is ignored.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (scanResults.size() > INITIAL_VALUE) {
            String appName = null;
            for (Detection result : scanResults) {
                PackageManager packageManager = context.getPackageManager();
                // Only detections classified as malware are recorded; the rest are skipped and
                // scanResults is left unchanged.
                if (AvastUtils.isMalware(result.getClassification())) {
                    ApplicationInfo ai;
                    try {
                        // Flag 0 asks for no extra metadata, and a package that is not found falls
                        // back to the "(unknown)" label.
                        ai = packageManager.getApplicationInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        ai = null;
                    }
                    appName = (String) (ai != null ? packageManager.getApplicationLabel(ai) : "(unknown)");
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Each malware detection overwrites this value, so it holds only the most
                    // recent package.
                    editor.putString("LATEST_MALWARE_PACKAGE", packageName);
                    editor.apply();
                    // building scan results json object
                    try {
                        JSONObject scanResult = new JSONObject();
                        scanResult.put("packageName", packageName);
                        scanResult.put("appName", appName);
                        // Detections in an unwanted category are labelled Risk and all others
                        // Threat; mergeResults uses this label to pick the worse one.
                        scanResult.put("affectedType", AvastUtils.isUnwantedCategory(result.getCategory()) ? "Risk" : "Threat");
                        scanResult.put("isIgnored", false);
                        // merging the data, a Threat is kept over a Risk
                        if (this.scanResults != null) {
                            this.scanResults = mergeResults(this.scanResults, scanResult);
                        } else {
                            this.scanResults = scanResult;
                        }
                    } catch (JSONException | IOException e) {
                        // A failure here drops this detection and leaves scanResults as it was.
                        e.printStackTrace();
                    }
                }
            }
            // nothing was detected
            if (this.scanResults == null) {
                // A null value here means no malware was recorded since the last reset, so no
                // notification is posted.
                return;
            }
            if (!appName.isEmpty()) {
                // the Activity is opened from the notification
                String data = JSONConverter.toWritableMap(this.scanResults).toString();
                AppShieldNotificationConfigurator getRight =
                        new AppShieldNotificationConfigurator(appName, data);
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                NotificationManagerCompat.from(this);
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this, getRight.getChannelId());
                getRight.configure(this, mBuilder);
                Notification notification = mBuilder.build();
                // Because the id is fixed, a new detection replaces the malware notification
                // already shown instead of adding another.
                notificationManager.notify(444444, notification);
            }
        }
    }

    public final boolean isBlockedByConsent(Context context) {
        ConsentConfigurator.Companion companion = ConsentConfigurator.Companion;
        String tenantName = companion.getConsentSharedPreferencesGateway(context).getLegalKey();

        if(tenantName != null) {
            return companion.createMissingRequiredConsentChecker(context).isConsentMissing(tenantName);
        }

        // With no legal key stored, the work is treated as blocked.
        return true;
    }

    /**
     * Merges ScanResults.
     * A result with Threat severity is kept over one with Risk severity.
     *
     * @param scanResults first data
     * @param newData     second data
     * @return merged data
     * @throws JSONException exception
     * @throws IOException   exception
     */
    public final JSONObject mergeResults(JSONObject scanResults, JSONObject newData) throws JSONException, IOException {
        // Both objects are reparsed as Jackson trees, so the equality check compares content
        // regardless of key order.
        ObjectMapper objectMapper = new ObjectMapper();
        JsonNode scanResultsNode = objectMapper.readTree(scanResults.toString());
        JsonNode dataNode = objectMapper.readTree(newData.toString());

        if (scanResultsNode.equals(dataNode)) {
            // same data, keep the new one
            return newData;
        }

        // getString throws JSONException if affectedType is absent, and onPackageScanned catches
        // it.
        String oldSeverity = scanResults.getString("affectedType");
        String newSeverity = newData.getString("affectedType");

        // we prefer Threat to Risk
        if (oldSeverity.equals("Threat")) {
            // For example, old Threat with new Risk keeps the old result, old Risk with new Threat
            // returns the new one, and two different Risks keep the old one.
            return scanResults;
        }
        if (newSeverity.equals("Threat")) {
            return newData;
        }
        // both are risks: keep the first one
        return scanResults;
    }
}
