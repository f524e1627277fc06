/*
 * The feature flag is checked again for each intent, so turning backup.jalrorio on or off changes
 * routing from the next intent onward without rebuilding the gate.
 */
package com.garnenex.backup;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.data.dao.ClientFeatureDao;

/**
 * Passes message intents to the router only while the backup.jalrorio feature is enabled;
 * otherwise each intent is dropped.
 */
public class BackupFeatureGate {
    private final ClientFeatureDao featureDao;
    private final MessageReceiverRouter router;

    public BackupFeatureGate(ClientFeatureDao featureDao, MessageReceiverRouter router) {
        this.featureDao = featureDao;
        this.router = router;
    }

    public void routeSms(Context context, Intent intent) {
        if (isFeatureEnabled()) {
            router.receiveSms(context, intent);
        }
    }

    public void routeMms(Context context, Intent intent) {
        if (isFeatureEnabled()) {
            router.receiveMms(context, intent);
        }
    }

    /**
     * Compose intents go through the same flag. When it is off, the compose activity is not
     * started.
     */
    public void routeComposeSms(Context context, Intent intent) {
        if (isFeatureEnabled()) {
            router.composeSms(context, intent);
        }
    }

    /**
     * This is the same flag name that BackupInitializer uses to choose between migration and
     * disabling.
     */
    private boolean isFeatureEnabled() {
        return featureDao.isEnabled("backup.jalrorio");
    }
}
