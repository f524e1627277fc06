package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.ResponseConverterUtil;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.OkHttp.RequestBuilder;
import com.bridato.syncdrive.android.model.util.Security;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds a ContentManagerImpl for each transport callback. Keeps providers rather than instances,
 * so each dependency is only resolved when a manager is created; the DvApi stays a provider.
 */
public final class ContentManagerFactory {
    public final Provider<Context> contextProvider;
    public final Provider<Log> logProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    public final Provider<Security> securityProvider;
    public final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    public final Provider<RequestBuilder> requestBuilderProvider;
    public final Provider<AnalyticsService> analyticsServiceProvider;
    public final Provider<DvApi> dvApiProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public final Provider<ResponseConverterUtil> responseConverterUtilProvider;

    @Inject
    public ContentManagerFactory(Provider<Context> contextProvider, Provider<Log> logProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<Security> securityProvider,
            Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
            Provider<RequestBuilder> requestBuilderProvider,
            Provider<AnalyticsService> analyticsServiceProvider, Provider<DvApi> dvApiProvider,
            Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
            Provider<ResponseConverterUtil> responseConverterUtilProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.securityProvider = securityProvider;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.dvApiProvider = dvApiProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.responseConverterUtilProvider = responseConverterUtilProvider;
    }

    public ContentManagerImpl create(TransportCallback callback) {
        return new ContentManagerImpl(contextProvider.get(), logProvider.get(),
                apiConfigManagerProvider.get(), authenticationManagerProvider.get(),
                securityProvider.get(), serviceUnavailableHandlerProvider.get(),
                requestBuilderProvider.get(), analyticsServiceProvider.get(), dvApiProvider,
                requestHeaderBuilderProvider.get(), callback, responseConverterUtilProvider.get());
    }
}
