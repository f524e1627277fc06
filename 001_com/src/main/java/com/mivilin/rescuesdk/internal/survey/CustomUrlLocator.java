/*
 * Resolves a request URL into a survey location and reports the outcome asynchronously through a
 * callback.
 */
package com.mivilin.rescuesdk.internal.survey;

public interface CustomUrlLocator {

    void locate(LocatorCallback callback, String requestUrl);

    interface LocatorCallback {
        void onUrlLocated(String location);

        void onFailure();
    }
}
