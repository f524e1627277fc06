/*
 * Builds the AppComponent by hand: one CommonModule around the application, then factories wrapped
 * in DoubleCheck so that each provider creates its object once and caches it. The component is
 * published in a static field, and calling init again replaces it with fresh providers.
 */
package com.avast.android.partner.common.proto;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Providers;

public abstract class Injector2 {
    public static AppComponent component;

    public static void init(final Application application) {
        AppComponent.Builder builder = new AppComponent.Builder();
        builder.commonModule = new CommonModule(application);
        AppComponent component = new AppComponent();
        component.configProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ConfigProviderFactory(builder.commonModule)));
        // The context provider feeds only the prefs factory and is not stored on the component.
        Provider contextProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ContextFactory(builder.commonModule)));
        component.prefsProvider = DoubleCheck.provider(Providers.asDaggerProvider(new PrefsFactory(builder.commonModule, contextProvider)));

        Injector2.component = component;
    }

}
