/*
 * Dagger factory that builds a new RemoteShareTokenController on every get() call. Log,
 * ApiConfigManager and RequestHeaderBuilder are resolved at that moment. The ShareApi provider is
 * handed over unresolved, so the controller obtains its API object per request.
 */
package com.bridato.syncdrive.android.model.share;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.network.interfaces.share.ShareApi;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteShareTokenController_Factory implements Factory<RemoteShareTokenController> {

    public final Provider<Log> logProvider;

    public final Provider<ShareApi> shareApiProvider;

    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

    public RemoteShareTokenController_Factory(Provider<Log> logProvider, Provider<ShareApi> shareApiProvider, Provider<ApiConfigManager> apicConfigManagerProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
        this.logProvider = logProvider;
        this.shareApiProvider = shareApiProvider;
        this.apiConfigManagerProvider = apicConfigManagerProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    }

    @Override
    public RemoteShareTokenController get() {
        // Argument order must match the controller constructor: log, ShareApi provider, config
        // manager, header builder. Passing shareApiProvider.get() here would not compile.
        return new RemoteShareTokenController(logProvider.get(), shareApiProvider, apiConfigManagerProvider.get(), requestHeaderBuilderProvider.get());
    }
}
