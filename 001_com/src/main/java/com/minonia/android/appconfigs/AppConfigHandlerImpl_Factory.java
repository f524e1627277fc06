/*
 * Provider that creates a new AppConfigHandlerImpl on each get() call. It resolves the four
 * dependencies from the providers given to its constructor.
 */
package com.minonia.android.appconfigs;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class AppConfigHandlerImpl_Factory implements Provider
{
    public final Provider<Context> contextProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<NabUtil> nabUtilProvider;
    public final Provider<AppConfigManager> appConfigManagerProvider;

    /**
     * Only stores the providers; nothing is resolved until get() runs.
     */
    public AppConfigHandlerImpl_Factory(
        Provider<Context> contextProv,
        Provider<ApiConfigManager> apiConfigManagerProv,
        Provider<NabUtil> nabUtilProv,
        Provider<AppConfigManager> appConfigManagerProv)
    {
        this.contextProvider = contextProv;
        this.apiConfigManagerProvider = apiConfigManagerProv;
        this.nabUtilProvider = nabUtilProv;
        this.appConfigManagerProvider = appConfigManagerProv;
    }

    @Override
    public Object get()
    {
        // Java evaluates these arguments left to right, so the providers are queried in the listed
        // order on every call. If one throws, the ones before it have already been resolved and no
        // instance is returned.
        return new AppConfigHandlerImpl(
            contextProvider.get(),
            apiConfigManagerProvider.get(),
            nabUtilProvider.get(),
            appConfigManagerProvider.get());
    }
}
