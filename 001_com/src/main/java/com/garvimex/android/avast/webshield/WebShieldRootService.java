/*
 * Started-only service that uses ConsentGatingService hooks to enable and start the web shield
 * accessibility service, and disables that service again when destroyed.
 */
package com.garvimex.android.avast.webshield;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.garvimex.android.consent.ConsentGatingService;

public class WebShieldRootService extends ConsentGatingService {

    @Override
    public int onConsentMissingStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a START_STICKY service, so the
        // accessibility service is enabled again after such a restart.
        if (null == intent) {
            enableAccessibilityService();
        }
        return START_STICKY;
    }

    @Override
    public void onConsentMissing() {
        enableAccessibilityService();
    }

    public final void enableAccessibilityService() {
        // The component must be enabled before startService can start it; DONT_KILL_APP keeps the
        // running app alive during the change.
        getPackageManager().setComponentEnabledSetting(new ComponentName(
                this,
                RNWebShieldAccessibilityService.class
        ), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        startService(new Intent(this, RNWebShieldAccessibilityService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused by throwing, so callers must start the service instead.
        throw new RuntimeException("Can not bind this service. Try starting.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RNAccessibilityUtils.disableAccessibilityService(
                this,
                RNWebShieldAccessibilityService.class
        );
    }
}
