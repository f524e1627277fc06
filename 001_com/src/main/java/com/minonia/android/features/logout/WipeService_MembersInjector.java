/*
 * Assigns each injected dependency straight onto a WipeService field through static setters, one
 * setter per field. Because every setter writes a different field, their call order does not
 * matter, and none checks for null. The fields must be visible from this package for the
 * assignments to compile.
 */
package com.minonia.android.features.logout;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import java.util.concurrent.ThreadFactory;

/**
 * Holds only static methods and is abstract, so it is never instantiated.
 */
@DaggerGenerated
@QualifierMetadata
public abstract class WipeService_MembersInjector {
    /**
     * Overwrites any earlier value. WipeCompletionTask later reads this helper's context to send
     * its broadcast.
     */
    public static void injectLogoutHelper(WipeService instance, LogOutHelper logoutHelper) {
        instance.logoutHelper = logoutHelper;
    }

    public static void injectMLog(WipeService instance, Log mLog) {
        instance.mLog = mLog;
    }

    public static void injectWipeServiceDelegate(WipeService instance,
            WipeServiceDelegate wipeServiceDelegate) {
        instance.wipeServiceDelegate = wipeServiceDelegate;
    }

    public static void injectNotificationManager(WipeService instance,
            NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectThreadFactory(WipeService instance, ThreadFactory threadFactory) {
        instance.threadFactory = threadFactory;
    }

    public static void injectServiceHelper(WipeService instance,
            ServiceHelper serviceHelper) {
        instance.serviceHelper = serviceHelper;
    }
}
