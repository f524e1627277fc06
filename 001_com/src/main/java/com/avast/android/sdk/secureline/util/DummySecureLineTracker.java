/*
 * Implements the tracker with empty method bodies, so every tracking call does nothing; the
 * Singleton annotation lets an injector share one instance.
 */
package com.avast.android.sdk.secureline.util;

import com.avast.android.sdk.secureline.tracking.SecureLineTracker;

import javax.inject.Singleton;

/**
 * SecureLineTracker that ignores all calls.
 */
@Singleton
public class DummySecureLineTracker implements SecureLineTracker {

    @Override
    public void trackOperation(ControllerOperation operation, String ipAddr, String providerName) {

    }

    @Override
    public void trackEvent(String eventName) {

    }

    @Override
    public void trackOperationResult(ControllerOperation operation, String ipAddr, String providerName, String resultName) {

    }

}
