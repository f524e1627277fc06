package com.mivilin.rescuesdk.internal;

import android.app.Application;
import android.content.Intent;

import com.annimon.stream.Optional;
import com.mivilin.rescuesdk.api.NotificationCustomizer;
import com.mivilin.rescuesdk.internal.app.LifecycleReporter;
import com.mivilin.rescuesdk.internal.app.LifecycleReporterImpl;
import com.mivilin.rescuesdk.internal.util.NoOp;

/**
 * Holds the application wide state of the SDK. {@link #register(Application)} needs to be called
 * from your application class.
 */
public class RescueSDKImpl {
    /**
     * Stays null until register is called, so getLifecycleReporter returns null before then.
     */
    static LifecycleReporter lifecycleReporter;
    /**
     * Starts with the object from NoOp.noOpFor rather than null, so callers can use it without a
     * null check.
     */
    static NotificationCustomizer notificationCustomizer = NoOp.noOpFor(NotificationCustomizer.class);
    /**
     * Static, so one intent is shared by every session; null means the helper activity is used.
     */
    private static Intent intent;

    /**
     * Retrieves the application wide provider of activity lifecycle events.
     *
     * @return a lifecycle reporter
     */
    public static LifecycleReporter getLifecycleReporter() {
        return lifecycleReporter;
    }

    /**
     * Retrieves a customizer for the {@literal Android} notification.
     *
     * @return a customizer for the notification
     */
    public static NotificationCustomizer getNotificationCustomizer() {
        return notificationCustomizer;
    }

    /**
     * Optionally retrieves the intent to be started instead of the SDK's own helper activity
     * when an activity is needed.
     *
     * @return the intent, if one was set
     */
    public static Optional<Intent> getOptionalIntent() {
        return Optional.ofNullable(intent);
    }

    /**
     * Keeps the intent to be started when an activity is needed.
     *
     * @param intent the intent to be started, possibly null
     */
    public static void setIntent(Intent intent) {
        // Passing null clears the intent again.
        RescueSDKImpl.intent = intent;
    }

    /**
     * Overrides the default notification customizer.
     *
     * @param notificationCustomizer notification customizer
     */
    public void setNotificationCustomizer(NotificationCustomizer notificationCustomizer) {
        // An instance method that writes static state, so the change applies to every instance.
        RescueSDKImpl.notificationCustomizer = notificationCustomizer;
    }

    /**
     * Registers the default event listeners for activities of the host app.
     *
     * @param application the application instance at play
     */
    public void register(Application application) {
        // Calling this again registers a second reporter; the earlier one stays registered with
        // the application but is no longer returned by getLifecycleReporter.
        RescueSDKImpl.lifecycleReporter = new LifecycleReporterImpl();
        application.registerActivityLifecycleCallbacks(lifecycleReporter);
    }
}
