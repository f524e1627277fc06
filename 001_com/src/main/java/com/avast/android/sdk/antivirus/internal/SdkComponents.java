package com.avast.android.sdk.antivirus.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.avast.android.sdk.antivirus.shield.appinstallshield.AppInstallService;
import com.avast.android.sdk.antivirus.update.VpsUpdateService;

import java.util.EnumMap;
import java.util.Map;

/**
 * The host app's own subclasses of the SDK's components, found in its manifest when the SDK
 * starts, so the SDK can start them by name.
 */
public final class SdkComponents {

    public enum Component {
        VPS_UPDATE_SERVICE(VpsUpdateService.class),
        APP_INSTALL_SERVICE(AppInstallService.class);

        public final Class<?> base;

        Component(Class<?> base) {
            this.base = base;
        }
    }

    private static final Map<Component, ComponentName> components = new EnumMap<>(Component.class);

    private SdkComponents() {
    }

    /** Looks through the app's declared services for a subclass of each component. */
    public static synchronized void init(Context context) {
        components.clear();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.services == null) {
            return;
        }
        for (ServiceInfo service : info.services) {
            Class<?> type;
            try {
                type = Class.forName(service.name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Component component : Component.values()) {
                if (component.base.isAssignableFrom(type) && !components.containsKey(component)) {
                    components.put(component, new ComponentName(service.packageName, service.name));
                }
            }
        }
    }

    /** The app's component for the given one, or null when the app declares none. */
    public static synchronized ComponentName getComponentName(Component component) {
        return components.get(component);
    }
}
