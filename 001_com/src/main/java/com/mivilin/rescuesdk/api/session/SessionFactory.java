package com.mivilin.rescuesdk.api.session;

import android.content.Context;
import android.os.Build;

import com.google.common.annotations.VisibleForTesting;
import com.mivilin.rescuesdk.api.RescueSDK;
import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.internal.RescueSDKImpl;
import com.mivilin.rescuesdk.internal.session.SessionFactoryImpl;

import java.util.Locale;

/**
 * Factory for {@link Session} objects; the created {@link Session} object is received
 * through a {@link SessionCreationCallback}.
 */
public abstract class SessionFactory {

    /**
     * The minimum API level at which the SDK supports and can be run.
     */
    private static int minSupportedApiLevel = RescueSDK.getMinSupportedAndroidApiLevel();

    /**
     * Returns with a new SessionFactory object.
     *
     * @return new SessionFactory object
     */
    public static SessionFactory newInstance() {
        // The API level check runs first, so on an unsupported device its error is reported even
        // when the lifecycle reporter is also missing.
        throwExceptionIfApiLevelIsBelowSupported();
        throwExceptionIfLifecycleRepoterNotInitialized();
        // Reached only when both checks pass; each call returns a separate factory.
        return new SessionFactoryImpl();
    }

    @VisibleForTesting
    public static void setMinSupportedApiLevel(int minSupportedApiLevel) {
        // Static, so the new level applies to every later newInstance call in the process until
        // set again.
        SessionFactory.minSupportedApiLevel = minSupportedApiLevel;
    }

    private static void throwExceptionIfApiLevelIsBelowSupported() {
        // Equal levels pass: with the default of 16, API 16 is accepted and API 15 throws.
        if (Build.VERSION.SDK_INT < minSupportedApiLevel) {
          // Locale.US keeps the number in Western digits whatever the device locale is.
          throw new UnsupportedOperationException(String.format(Locale.US, "Rescue SDK doesn't support API levels lower than %d", minSupportedApiLevel));
        }
    }

    private static void throwExceptionIfLifecycleRepoterNotInitialized() {
        // Only presence is tested; the reporter must already exist when a factory is requested.
        if (RescueSDKImpl.getLifecycleReporter() == null) {
            throw new UnsupportedOperationException("The lifecycle reporter was not initialized. Ensure you call RescueSDK.initializeLifecycleReporter() in your app's onCreate() method.");
        }
    }


    /**
     * Callback for receiving the {@link Session} object when it is created during the {@link #create}
     * method.
     */
    public interface SessionCreationCallback {

        /**
         * When the {@link Session} object  is created, the handling of the {@link Session} object
         * takes place in this callback method.
         *
         * @param session new Session object
         */
        void onSessionCreated(Session session);
    }

    /**
     * Creates a new {@link Session} object, that will be received in a callback method
     * {@link SessionCreationCallback#onSessionCreated} of the {@code SessionCreationCallback}
     * parameter.
     *
     * @param context  application context
     * @param config   configuration string
     * @param callback To receive the created {@link Session} object
     */
    public abstract void create(Context context, String config, SessionCreationCallback callback);

    /**
     * Registers an extension to be used by the sessions created by this factory.
     *
     * @param extension the extension class to use
     */
    public abstract void useExtension(Class<? extends Extension> extension);
}
