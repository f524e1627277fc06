package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * State of one chunked content upload: what ContentManagerImpl needs to send chunks, and the
 * paused and cancelled flags that it sets and reads around each request.
 */
public class ContentCreateOperation {

    public final Log log;

    public final Context context;

    /** Raw Provider of DvApi, so the client is fetched on demand rather than at injection. */
    public final Provider dvApiProvider;

    public final RequestBuilder requestBuilder;

    public final DvtConfigurable dvtConfigurable;

    public final ServiceUnavailableHandler serviceUnavailableHandler;

    /** Reads the server's error code from a failed response. */
    public final ResponseConverterUtil errorCodeParser;

    public volatile boolean paused;

    public volatile boolean cancelled;

    @Inject
    public ContentCreateOperation(
            final Log log,
            final Context context,
            final Provider<DvApi> dvApiProvider,
            final RequestBuilder requestBuilder,
            final DvtConfigurable dvtConfigurable,
            final ServiceUnavailableHandler serviceUnavailableHandler,
            final ResponseConverterUtil errorCodeParser
    ) {
        this.log = log;
        this.context = context;
        this.dvApiProvider = dvApiProvider;
        this.requestBuilder = requestBuilder;
        this.dvtConfigurable = dvtConfigurable;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.errorCodeParser = errorCodeParser;
    }
}
