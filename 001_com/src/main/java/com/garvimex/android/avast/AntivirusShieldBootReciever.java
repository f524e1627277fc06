/*
 * Reads two flags from shared preferences when a broadcast arrives. When both the antivirus flag
 * and vps_feature are true, it initializes the application's antivirus SDK manager and then
 * enables its features.
 */
package com.garvimex.android.avast;

import android.content.Context;
import android.content.Intent;

import com.garvimex.android.MainApplication;
import com.garvimex.android.avast.antivirus.AvastAntivirusGatewayImpl;
import com.garvimex.android.consent.ConsentGatingBroadcastReceiver;

public class AntivirusShieldBootReciever extends ConsentGatingBroadcastReceiver {

    @Override
    public final void onConsentMissing(Context context, Intent intent) {
        // The application context must be a MainApplication, or this cast throws; its avastPackage
        // supplies both preference helpers used below.
        RNAvastPackage rnAvastPackage = ((MainApplication) context.getApplicationContext()).avastPackage;
        boolean enabled = rnAvastPackage.avastGateway.preferenceHelper.preferences.sharedPreferences
                .getBoolean("avast_feature_enable", false);
        if (!enabled) {
            return;
        }
        // This flag comes through the package's own preference helper rather than the gateway's,
        // and an unset key reads as false.
        boolean shouldEnableVps = rnAvastPackage.preferenceHelper.preferences.sharedPreferences
                .getBoolean("vps_feature", false);
        if (shouldEnableVps) {
            AvastAntivirusGatewayImpl avastGateway = rnAvastPackage.avastGateway;
            avastGateway.sdkManager.initialize();
            // The shield is only started while the antivirus feature is still switched on
            if (avastGateway.preferenceHelper.preferences.sharedPreferences.getBoolean("avast_feature_enable", false)) {
                avastGateway.sdkManager.enableFeatures();
            }
        }
    }
}
