package com.minonia.android.authentication.ssoauth;

import android.content.Context;

import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory. get() makes a fresh AccountManager on every call; singleton reuse comes from
 * the component.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AccountManager_Factory implements Factory {
    public final Provider logProvider;
    public final Provider atpHelperProvider;
    public final Provider authenticationHelperProvider;
    public final Provider requestHeaderBuilderProvider;
    public final Provider logoutCallbackProvider;
    public final Provider authenticationCallbackWrapperProvider;
    public final Provider apiConfigManagerProvider;
    public final Provider authenticationSdkProvider;
    public final Provider userAccountProvider;
    public final Provider clientProvider;
    public final Provider authenticationStorageProvider;
    public final Provider buildProvider;
    public final Provider atpConfigurationProvider;
    public final Provider ssoConfigurableProvider;
    public final Provider analyticsServiceProvider;
    public final Provider contextProvider;
    public final Provider sncConfigRequestProvider;

    public AccountManager_Factory(Provider logProvider, Provider atpHelperProvider, Provider authenticationHelperProvider, Provider requestHeaderBuilderProvider, Provider logoutCallbackProvider, Provider authenticationCallbackWrapperProvider, Provider apiConfigManagerProvider, Provider authenticationSdkProvider, Provider userAccountProvider, Provider clientProvider, Provider authenticationStorageProvider, Provider buildProvider, Provider atpConfigurationProvider, Provider ssoConfigurableProvider, Provider analyticsServiceProvider, Provider contextProvider, Provider sncConfigRequestProvider) {
        this.logProvider = logProvider;
        this.atpHelperProvider = atpHelperProvider;
        this.authenticationHelperProvider = authenticationHelperProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.logoutCallbackProvider = logoutCallbackProvider;
        this.authenticationCallbackWrapperProvider = authenticationCallbackWrapperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authenticationSdkProvider = authenticationSdkProvider;
        this.userAccountProvider = userAccountProvider;
        this.clientProvider = clientProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.buildProvider = buildProvider;
        this.atpConfigurationProvider = atpConfigurationProvider;
        this.ssoConfigurableProvider = ssoConfigurableProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.contextProvider = contextProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
    }

    @Override
    public final Object get() {
        return new AccountManager((Log) this.logProvider.get(), (AtpHelper) this.atpHelperProvider.get(), (AuthenticationHelper) this.authenticationHelperProvider.get(), (RequestHeaderBuilder) this.requestHeaderBuilderProvider.get(), (LogoutCallback) this.logoutCallbackProvider.get(), (AuthenticationCallbackWrapper) this.authenticationCallbackWrapperProvider.get(), (ApiConfigManager) this.apiConfigManagerProvider.get(), (AuthenticationSdk) this.authenticationSdkProvider.get(), (UserAccount) this.userAccountProvider.get(), (Client) this.clientProvider.get(), (AuthenticationStorage) this.authenticationStorageProvider.get(), (Build) this.buildProvider.get(), (AtpConfiguration) this.atpConfigurationProvider.get(), (SsoConfigurable) this.ssoConfigurableProvider.get(), (AnalyticsService) this.analyticsServiceProvider.get(), (Context) this.contextProvider.get(), (SncConfigRequest) this.sncConfigRequestProvider.get());
    }
}
