/*
 * Holds the four collaborators a request builder needs, received once through its injected
 * constructor and exposed as public final fields; it defines no behavior of its own.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;

import javax.inject.Inject;

public class RequestBuilder {

    public final RequestHeaderBuilder requestHeaderBuilder;
    public final Log log;
    public final Converter converter;
    public final DvtConfigurable dvtConfigurable;

    /**
     * RequestBuilder_Factory.get calls this constructor with its arguments in exactly this order,
     * so reordering the parameters means changing that call too.
     */
    @Inject
    public RequestBuilder(Log log, RequestHeaderBuilder requestHeaderBuilder, Converter converter,
            DvtConfigurable dvtConfigurable) {
        this.log = log;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.converter = converter;
        this.dvtConfigurable = dvtConfigurable;
    }
}
