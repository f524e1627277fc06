/*
 * Gathers the logging, context, security, header-building and service-unavailable collaborators
 * for content queries, and builds the query URL from the configured base URL and user id. The
 * DvApi client is reached through a provider, so injecting this singleton does not create the
 * client; one is obtained only when the provider is asked.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ContentQueryOperation {

    public final Log log;

    /**
     * Provider of DvApi, so the client is fetched on demand rather than at injection.
     */
    public final Provider<DvApi> dvApiProvider;

    public final Context context;

    public final Security security;

    /**
     * buildQueryUrl casts this to DvtConfigurableImpl, so any other implementation makes that
     * method throw ClassCastException.
     */
    public final DvtConfigurable configurable;

    public final RequestHeaderBuilder requestHeaderBuilder;

    public final ServiceUnavailableHandler serviceUnavailableHandler;

    @Inject
    public ContentQueryOperation(
            final Log log,
            final Context context,
            final Security security,
            final RequestHeaderBuilder requestHeaderBuilder,
            final Provider<DvApi> dvApiProvider,
            final DvtConfigurable configurable,
            final ServiceUnavailableHandler serviceUnavailableHandler
    ) {
        this.log = log;
        this.context = context;
        this.security = security;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.dvApiProvider = dvApiProvider;
        this.configurable = configurable;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
    }

    /**
     * Concatenates the base URL, "user/", the user uid and "/content/query", then appends the
     * query verbatim with no encoding or separator. With base "B/", uid "u7" and query "?limit=5"
     * the result is "B/user/u7/content/query?limit=5". A null query ends the URL at
     * "/content/query". No slash is inserted after the base URL, so the base URL needs its own
     * trailing one.
     */
    public final String buildQueryUrl(final String query) {
        DvtConfigurableImpl configurableImpl = (DvtConfigurableImpl) configurable;
        StringBuilder queryUrl = new StringBuilder()
                .append(configurableImpl.getBaseUrl())
                .append("user/")
                .append(configurableImpl.getUserUid())
                .append("/content/query");
        if (null != query) {
            queryUrl.append(query);
        }
        return queryUrl.toString();
    }
}
