package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * build() wires the singleton providers in dependency order. The Context provider goes first
 * because IdentityFactory, ContextDependentFactory and ContextHolderFactory read it, and
 * preferencesProvider must precede reportProvider.
 */
public final class ComponentBuilder {
    public AppModule module;

    private ComponentBuilder() {
    }

    public final SdkComponent build() {
        Preconditions.a(AppModule.class, this.module);
        AppModule appModule = this.module;
        ComponentImpl component = new ComponentImpl();
        Provider<Context> contextProvider = component.deviceIdProvider = DoubleCheck.a(Providers.a(new ApplicationContextFactory(appModule)));
        Provider<Settings2> preferencesProvider = component.preferencesProvider = DoubleCheck.a(Providers.a(new IdentityFactory(appModule, contextProvider)));
        component.reportProvider = DoubleCheck.a(Providers.a(new ContextDependentFactory(appModule, component.deviceIdProvider, preferencesProvider)));
        component.settingsProvider = DoubleCheck.a(Providers.a(new ContextHolderFactory(component.deviceIdProvider)));
        component.statusProvider = DoubleCheck.a(Providers.a(new SettingsFactory(appModule)));
        component.detectorProvider = DoubleCheck.a(Providers.a(new ReportFactory(appModule)));
        return component;
    }

    /**
     * Public way to reach the private constructor.
     */
    public ComponentBuilder(int i) {
        this();
    }
}
