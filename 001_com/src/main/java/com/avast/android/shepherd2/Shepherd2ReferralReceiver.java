/*
 * Handles the install-referrer broadcast: it drops null intents, other actions, and missing or
 * empty referrer extras. The referrer is URL-decoded, for example "a%3Db" becomes "a=b", and kept
 * only if it contains "=". The value is then stored in a Bundle and merged into Shepherd2.params.
 */
package com.avast.android.shepherd2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.avast.android.logging.Alf;

/**
 * Extract referrer string on app installation
 */
public class Shepherd2ReferralReceiver extends BroadcastReceiver {
    public static final int DEFAULT_REFERRAL_CODE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Alf logger = LH.log;
        logger.debug("onReceive");

        if (intent == null) return;
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) return;

        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || referrer.length() == 0) {
            return;
        }
        referrer = Uri.decode(referrer);
        logger.debug("decoded referral: " + referrer);
        if (referrer == null || !referrer.contains("=")) return;
        Bundle eventExtras = new Bundle();
        eventExtras.putString("intent.extra.common.REFERRER", referrer);
        // Locking on Shepherd2.class makes the prefixing and the merge into params one step with
        // respect to any other code holding the same lock.
        synchronized (Shepherd2.class) {
            Shepherd2.prefixHardcodedTests(eventExtras);
            Shepherd2.params.putAll(eventExtras);
        }
    }
}
