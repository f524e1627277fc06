/*
 * Sits between the SDK and the system VPN permission dialog: it launches the trust intent for a
 * result and reports the user's answer to VpnController2. start() opens it with the trust intent,
 * a location FQDN and a connect flag. onResume() reads these extras, picks a request code and
 * launches the dialog. onActivityResult() reports grant or denial and, for the connect code,
 * connects to the FQDN. If the activity pauses while not finishing, a receiver for
 * ACTION_USER_PRESENT reopens it after unlock.
 */
package com.avast.android.sdk.secureline.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.avast.android.sdk.partner.aslbl.obfuscated.VpnController2;

import java.util.Arrays;
import java.util.List;

public final class TrustDialogResultHandlingActivity extends Activity {


    public static final int NONE = 0;

    /**
     * The first code means connect once permission is granted, and the second means only ask for
     * permission; onResume picks one from connectAfterSuccess.
     */
    public List<Integer> requestCodes = Arrays.asList(135465, 432141);

    public boolean connectAfterSuccess = false;

    public BroadcastReceiver userPresentReceiver;

    public Intent trustIntent;

    @Nullable
    public String locationFqdn;

    /**
     * Set from the dismiss extra in onResume; when true, onPause returns early and registers no
     * unlock receiver.
     */
    public boolean finishing = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCodes.contains(requestCode)) {
            if (Activity.RESULT_OK != resultCode) {
                // Any result other than RESULT_OK, including a cancelled dialog, counts as denial.
                VpnController2.getInstance().notifyTrustDenied();
            } else {
                VpnController2.getInstance().notifyTrustGranted();
                if (requestCode == 135465) {
                    if (locationFqdn != null) {
                        VpnController2.getInstance().connect(locationFqdn);
                    } else {
                        // Reached only for the connect request code, so a launch through start()
                        // with a null FQDN throws here after the grant has already been reported.
                        throw new IllegalStateException("Cannot start VPN without location FQDN");
                    }
                }
            }
        }
        // Runs for every request code, including ones not in the list.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean dismissTrustDialog = getIntent().getBooleanExtra("dismiss_trust_dialog", false);
        finishing = dismissTrustDialog;
        if (dismissTrustDialog) {
            VpnController2.getInstance().notifyTrustDenied();
            finish();
            return;
        }
        Intent intent = getIntent();
        trustIntent = intent.getParcelableExtra("trust_intent");
        locationFqdn = intent.getStringExtra("location_fqdn");
        connectAfterSuccess = intent.getBooleanExtra("connect_after_success", false);

        if (trustIntent == null) {
            // Falls back to the controller's intent when the launching intent carries no
            // trust_intent extra.
            trustIntent = VpnController2.getInstance().getTrustIntent();
        }

        VpnController2.getInstance().onTrustDialogShown();

        // For example, start() sets connect_after_success to true, which gives 135465; a launch
        // without that extra gives 432141.
        int requestCode = Integer.valueOf(connectAfterSuccess ? 135465 : 432141);
        startActivityForResult(trustIntent, requestCode);
    }

    public static void start(Context context, Intent trustIntent, String locationFqdn) {
        context.startActivity(new Intent(context, TrustDialogResultHandlingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("trust_intent", trustIntent)
                .putExtra("location_fqdn", locationFqdn)
                .putExtra("connect_after_success", true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userPresentReceiver != null) {
            try {
                unregisterReceiver(userPresentReceiver);
            } catch (IllegalArgumentException e) {
                //do nothing, already unregistered
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean dismissTrustDialog = intent.getBooleanExtra("dismiss_trust_dialog", false);
        if (dismissTrustDialog) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (finishing) {
            return;
        }
        if (userPresentReceiver != null) {
            // Removes the receiver from an earlier pause so that only one stays registered.
            unregisterReceiver(userPresentReceiver);
        }
        // Show the trust dialog again once the device is unlocked
        userPresentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TrustDialogResultHandlingActivity.start(TrustDialogResultHandlingActivity.this, trustIntent, locationFqdn);
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        registerReceiver(userPresentReceiver, filter);
    }
}
