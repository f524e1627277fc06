/*
 * Gives request builders a shared logger and a check on map entries before they are stored.
 */
package com.minonia.android.network.request;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkUtils;

public abstract class AbstractRequestBuilder implements RequestBuilder {

    public final NetworkLogger logger;

    public AbstractRequestBuilder(NetworkLogger logger) {
        this.logger = logger;
    }

    /**
     * Logs an error and returns false for a key that NetworkUtils.isNullOrEmpty flags or for a
     * null value; an empty value passes. The logger must be a LogImpl.
     */
    public final boolean isValidEntry(String k, String v) {
        if (NetworkUtils.isNullOrEmpty(k) || v == null) {
            ((LogImpl) logger).error("RequestBuilder", "InvalidMapEntry(%s, %s)", k, v);
            return false;
        }

        return true;
    }

}
