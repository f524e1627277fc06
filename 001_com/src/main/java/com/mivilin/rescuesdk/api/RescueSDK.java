package com.mivilin.rescuesdk.api;

import android.app.Application;

import com.mivilin.rescuesdk.internal.RescueSDKImpl;

/**
 * Information and initialization point for the SDK
 */
public final class RescueSDK {

    /**
     * The minimum API level at which the SDK supports and can be run.
     */
    private static final int MIN_SUPPORTED_API_LEVEL = 16;

    /**
     * Reference to the internal implementation that does the actual work
     */
    private static RescueSDKImpl impl = new RescueSDKImpl();

    /**
     * Cannot be instantiated
     */
    private RescueSDK() {
    }

    /**
     * Registers the sdk to measure lifecycle.
     *
     * @param application Reference to your application
     */
    public static void initializeLifecycleReporter(final Application application) {
        // SessionFactory.newInstance throws UnsupportedOperationException while no lifecycle
        // reporter is set, and its message points to this method, so this must run first.
        impl.register(application);
    }

    /**
     * Dynamically change the default permission notification texts.
     *
     * @param notificationCustomizer customizer to be called when the notification appears again.
     */
    public static void customizePermissionNotification(final NotificationCustomizer notificationCustomizer) {
        impl.setNotificationCustomizer(notificationCustomizer);
    }

    /**
     * SDK Version information
     */
    public static String getSDKVersion() {
        // Returned as a fixed literal, so the reported version changes only when this line is
        // edited.
        return "3.9.6";
    }

    /**
     * Return the minimum API level at which this SDK can and will run.
     *
     * @return minimum API level
     */
    public static int getMinSupportedAndroidApiLevel() {
        // SessionFactory copies this value into its own static field when that class initializes.
        return MIN_SUPPORTED_API_LEVEL;
    }
}
