package com.avast.android.sdk.antivirus.partner.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.avast.android.sdk.antivirus.update.VpsUpdateService;

/**
 * Where the engine's definitions updates run: the app's own {@link VpsUpdateService} subclass,
 * given at set-up or else found among the services the app's manifest declares. Until set-up has
 * run, or when the app declares none, there is no update component (null).
 */
public final class EngineSetup {

    /** The kinds of update service the engine starts; definitions updates are the one it has. */
    public enum UpdateServiceType {
        UPDATE_SERVICE
    }

    private static ComponentName updateServiceComponentName;

    private EngineSetup() {
    }

    /**
     * Records the update service; with none given, the first manifest service that extends
     * {@link VpsUpdateService} is used.
     */
    public static synchronized void setUp(Context context, ComponentName updateService) {
        updateServiceComponentName = updateService != null ? updateService : findUpdateService(context);
    }

    public static synchronized ComponentName getUpdateServiceComponentName() {
        return updateServiceComponentName;
    }

    /** The component that an update intent is addressed to. */
    public static ComponentName getUpdateComponent() {
        return getUpdateServiceComponentName();
    }

    private static ComponentName findUpdateService(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (packageInfo.services == null) {
            return null;
        }
        for (ServiceInfo service : packageInfo.services) {
            try {
                if (VpsUpdateService.class.isAssignableFrom(Class.forName(service.name))) {
                    return new ComponentName(context.getPackageName(), service.name);
                }
            } catch (ClassNotFoundException e) {
                // A declared service that is not in this build cannot be the update service.
            }
        }
        return null;
    }
}
