package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * A section of the client configuration, under this SDK's name. Its keys, defaults and accessors
 * are those of the model library's class, which it extends, so Gson fills both alike; the write
 * timeout of the HTTP clients is this SDK's own key.
 */
public class Core extends com.bridato.syncdrive.android.network.model.snc.config.Core {

    /** Write timeout of the HTTP clients, in milliseconds (OkHttp's default when the key is absent). */
    @SerializedName("httpWriteTimeout")
    public long httpWriteTimeout = 10000;

    public long getHttpWriteTimeout() {
        return httpWriteTimeout;
    }
}
