/*
 * Forwards screen views and events to Intercom as logged events, skipping null or empty names. If
 * the gateway is not yet initialised, the exception is reported to the error reporter instead of
 * reaching the caller.
 */
package com.garnenex.base.analytics;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.lean.intercom.IntercomGateway;

public class IntercomTracker implements ScreenTracker {
    @Override
    public void trackScreen(String viewName) {
        if (StringUtils.notEmpty(viewName)) {
            try {
                // For example, a screen named Home is logged as "Screen viewed: Home".
                IntercomGateway.getInstance().logEvent("Screen viewed: " + viewName);
            } catch (IntercomGateway.UninitializedException e) {
                ErrorReporter2.getInstance().logException(e);
            }
        }
    }

    @Override
    public void trackEvent(String eventName) {
        if (StringUtils.notEmpty(eventName)) {
            try {
                IntercomGateway.getInstance().logEvent(eventName);
            } catch (IntercomGateway.UninitializedException e) {
                ErrorReporter2.getInstance().logException(e);
            }
        }
    }
}
