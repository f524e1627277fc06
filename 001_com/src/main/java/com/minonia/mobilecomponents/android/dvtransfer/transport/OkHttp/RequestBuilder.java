package com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;

import javax.inject.Inject;

public class RequestBuilder {

    public final RequestHeaderBuilder mRequestHeaderBuilder;
    public final Log mLog;
    public final Converter mConverter;
    public final DvtConfigurable mDvtConfigurable;

    /**
     * Dagger builds this through RequestBuilder_Factory, which passes arguments in this parameter
     * order, so reordering parameters means changing that factory's get() too.
     */
    @Inject
    public RequestBuilder(Log log, RequestHeaderBuilder requestHeaderBuilder, Converter converter,
            DvtConfigurable dvtConfigurable) {
        mLog = log;
        mRequestHeaderBuilder = requestHeaderBuilder;
        mConverter = converter;
        mDvtConfigurable = dvtConfigurable;
    }
}
