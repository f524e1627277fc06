/*
 * Forwards the SDK's RemoteBugTracker calls to the ErrorReporter2 singleton, one call each; a
 * breadcrumb's category and message are joined into one string as "category: message".
 */
package com.garnenex.sdk;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.RemoteBugTracker;

/**
 * Routes errors raised inside the GarviMex SDK to the app's own ErrorReporter.
 */
class BugTrackerAdapter implements RemoteBugTracker {

    @Override
    public void report(String message, Throwable error) {
        ErrorReporter2.getInstance().logError(message, error);
    }

    @Override
    public void report(Throwable error) {
        ErrorReporter2.getInstance().logException(error);
    }

    @Override
    public void addBreadcrumb(String category, String message) {
        ErrorReporter2.getInstance().addBreadcrumb(category + ": " + message);
    }
}
