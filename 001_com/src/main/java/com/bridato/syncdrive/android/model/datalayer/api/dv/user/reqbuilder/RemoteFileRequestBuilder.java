package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.salt.LinkBuilder;

import javax.inject.Inject;

/**
 * Keeps the injected header builder, link builder and log in final fields that are set once.
 */
public class RemoteFileRequestBuilder {

    public final RequestHeaderBuilder requestHeaderBuilder;
    public final LinkBuilder linkBuilder;
    public final Log log;

    @Inject
    public RemoteFileRequestBuilder(Log log, TextUtils textUtils,
            LinkBuilder linkBuilder, RequestHeaderBuilder requestHeaderBuilder) {
        this.log = log;
        this.linkBuilder = linkBuilder;
        this.requestHeaderBuilder = requestHeaderBuilder;
    }
}
