/*
 * Pairs a URL with a string resource id for a link that leaves the app. NONE marks absence with a
 * null URL and id -1, and each getter throws UnknownException on that marker instead of returning
 * it.
 */
package com.garnenex.protection.provider;

import android.support.annotation.StringRes;

public class ExternalAlert {

    public static ExternalAlert NONE = new ExternalAlert(null, -1);

    private String url;
    @StringRes
    private int messageResId;

    public ExternalAlert(String url, @StringRes int messageResId) {
        this.url = url;
        this.messageResId = messageResId;
    }

    public String getUrl() throws UnknownException {
        if (url == null) {
            throw new UnknownException("ExternalAlert url can't be null");
        }
        return url;
    }

    public int getMessageResId() throws UnknownException {
        // -1 is the sentinel NONE uses, so any alert built with -1 as its id is rejected here as
        // well.
        if (messageResId == -1) {
            throw new UnknownException("ExternalAlert message can't be empty");
        }
        return messageResId;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ExternalAlert, as in the
     * getters above.
     */
    public class UnknownException extends Exception {

        public UnknownException(String message) {
            super(message);
        }
    }
}
