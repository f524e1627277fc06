/*
 * Dagger factory that builds an AccountManager from eleven injected providers. The constructor
 * only stores the providers, and nothing is looked up until get() runs, so a dependency that
 * cannot yet be produced at wiring time is not touched until an instance is requested. get() then
 * builds the AccountManager from them, evaluating its arguments left to right in the order of the
 * AccountManager constructor's parameters. The factory keeps no instance of its own, so each get()
 * call yields a fresh AccountManager.
 */
package com.minonia.android.cloud.sdk.auth;

import com.bridato.syncdrive.android.model.atp.AtpHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.cloud.sdk.auth.api.SilentSignOnApi;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManager_Factory implements Factory {
    /**
     * Provider fields are public final, set once in the constructor and never reassigned
     * afterwards.
     */
    public final Provider<Log> log;

    public final Provider<AtpHelper> atpHelper;

    public final Provider<WifiStatusProvider> wifiStatusProvider;

    public final Provider<AuthenticationHelper> authenticationHelper;

    public final Provider<RequestHeaderBuilder> requestHeaderBuilder;

    public final Provider<SilentSignOnApi> silentSignOnApi;

    public final Provider<LogOutTaskFactory> logOutTaskFactory;

    public final Provider<AuthenticationCallbackWrapper> authenticationCallbackWrapper;

    public final Provider<ApiConfigManager> apiConfigManager;

    public final Provider<AppConfigManager> appConfigManager;

    public final Provider<ApiConfigUpdater> apiConfigUpdater;

    /**
     * Stores the providers exactly as given; no null check is made here, so a null provider only
     * fails later, with a NullPointerException, when get() dereferences it.
     */
    public AccountManager_Factory(Provider<Log> log, Provider<AtpHelper> atpHelper,
            Provider<WifiStatusProvider> wifiStatusProvider,
            Provider<AuthenticationHelper> authenticationHelper,
            Provider<RequestHeaderBuilder> requestHeaderBuilder,
            Provider<SilentSignOnApi> silentSignOnApi,
            Provider<LogOutTaskFactory> logOutTaskFactory,
            Provider<AuthenticationCallbackWrapper> authenticationCallbackWrapper,
            Provider<ApiConfigManager> apiConfigManager,
            Provider<AppConfigManager> appConfigManager,
            Provider<ApiConfigUpdater> apiConfigUpdater) {this.log = log;
        this.atpHelper = atpHelper;
        this.wifiStatusProvider = wifiStatusProvider;
        this.authenticationHelper = authenticationHelper;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.silentSignOnApi = silentSignOnApi;
        this.logOutTaskFactory = logOutTaskFactory;
        this.authenticationCallbackWrapper = authenticationCallbackWrapper;
        this.apiConfigManager = apiConfigManager;
        this.appConfigManager = appConfigManager;
        this.apiConfigUpdater = apiConfigUpdater;
    }

    @Override
    public Object get() {
        // Providers are queried at call time, so whatever scope each provider has decides whether
        // a shared or a new dependency instance is passed in.
        return new AccountManager(this.log.get(), this.atpHelper.get(),
                this.wifiStatusProvider.get(), this.authenticationHelper.get(),
                this.requestHeaderBuilder.get(), this.silentSignOnApi, this.logOutTaskFactory.get(),
                this.authenticationCallbackWrapper.get(), this.apiConfigManager.get(),
                this.appConfigManager.get(),
                this.apiConfigUpdater.get());
    }
}
