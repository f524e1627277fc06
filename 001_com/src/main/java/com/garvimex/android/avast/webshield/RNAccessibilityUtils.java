package com.garvimex.android.avast.webshield;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class RNAccessibilityUtils {

    /**
     * Check if this app's Accessibility Service is enabled.
     *
     * @param context A Context object associated with the app.
     * @return True if the app's access service is enabled. False if not.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // With accessibility switched off globally no service can be enabled, so the list lookup
        // is skipped.
        if(!accessibilityManager.isEnabled())
            return false;

        ComponentName expectedComponentName = new ComponentName(context, RNWebShieldAccessibilityService.class);

        // Only services declaring FEEDBACK_GENERIC are returned, so the web-shield service has to
        // declare that feedback type to be found.
        List<AccessibilityServiceInfo> enabledServices =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);

        for (AccessibilityServiceInfo service : enabledServices) {
            ServiceInfo enabledServiceInfo = service.getResolveInfo().serviceInfo;
            // Package and class name are compared together, so a same-named class in another
            // package does not match.
            ComponentName enabledServiceComponentName = new ComponentName(enabledServiceInfo.packageName, enabledServiceInfo.name);

            if (expectedComponentName.equals(enabledServiceComponentName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the given accessibility service and disables its component, the reverse of what
     * WebShieldRootService does to enable it.
     */
    public static void disableAccessibilityService(Context context, Class<?> serviceClass) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, serviceClass),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        context.stopService(new Intent(context, serviceClass));
    }
}
