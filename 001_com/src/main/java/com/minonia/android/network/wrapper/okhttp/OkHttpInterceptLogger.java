/*
 * Adapts the output of OkHttp's logging interceptor to the network logger. Each line the
 * interceptor emits goes to LogImpl under the tag fixed at construction, with no format arguments.
 */
package com.minonia.android.network.wrapper.okhttp;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.utils.NetworkLogger;

import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpInterceptLogger implements HttpLoggingInterceptor.Logger {

    public final NetworkLogger logger;
    public final String tag;
    public OkHttpInterceptLogger(final NetworkLogger logger, final String tag) {
        this.logger = logger;
        this.tag = tag;
    }

    @Override
    public final void log(final String message) {
        ((LogImpl) logger).log(tag, message, new Object[0]);
    }
}
