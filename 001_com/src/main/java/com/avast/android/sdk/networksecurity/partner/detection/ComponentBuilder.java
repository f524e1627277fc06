/*
 * Assembles a ComponentImpl from an AppModule. build() first checks that the module was set, then
 * creates one memoized provider per binding and stores each in the component's public fields. The
 * Context provider is made first because the settings-store and analytics providers are built on
 * top of it, so the order of these statements matters.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ComponentBuilder {
    /**
     * Must be assigned before build(); it is read once and shared by every factory made there.
     */
    public AppModule module;

    private ComponentBuilder() {
    }

    public final SdkComponent build() {
        // Throws IllegalStateException while module is still null.
        Preconditions.checkBuilderRequirement(this.module, AppModule.class);
        AppModule appModule = this.module;
        ComponentImpl component = new ComponentImpl();
        // DoubleCheck makes each provider compute its value once and hand back that same instance
        // on later calls.
        Provider<Context> contextProvider = component.deviceIdProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ApplicationContextFactory(appModule)));
        Provider<Settings2> preferencesProvider = component.preferencesProvider = DoubleCheck.provider(Providers.asDaggerProvider(new IdentityFactory(appModule, contextProvider)));
        component.reportProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ContextDependentFactory(appModule, component.deviceIdProvider, preferencesProvider)));
        component.settingsProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ContextHolderFactory(component.deviceIdProvider)));
        component.statusProvider = DoubleCheck.provider(Providers.asDaggerProvider(new SettingsFactory(appModule)));
        component.detectorProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ReportFactory(appModule)));
        return component;
    }

    /**
     * Public way to create a builder; the int argument is ignored.
     */
    public ComponentBuilder(int i) {
        this();
    }
}
