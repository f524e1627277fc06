/*
 * Dagger module that supplies the application as Context, a new ConfigProvider, and a PartnerPrefs
 * backed by private shared preferences. Each method is marked singleton, and the factories in this
 * package call these methods directly rather than through generated code.
 */
package com.avast.android.partner.common.proto;

import android.app.Application;
import android.content.Context;

import com.avast.android.partner.common.internal.ConfigProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CommonModule {
    public final Application application;

    public CommonModule(final Application application) {
        this.application = application;
    }

    @Provides @Singleton
    public Context provideContext() {
        return application;
    }

    @Provides @Singleton
    public ConfigProvider provideConfigProvider() {
        return new ConfigProvider();
    }

    @Provides @Singleton
    public PartnerPrefs provideSharedPrefs(Context context) {
        PartnerPrefs prefs = new PartnerPrefs();
        // Opens the private partner_common_prefs file through the application context and stores
        // it on the new wrapper before returning it.
        prefs.prefs = context.getApplicationContext().getSharedPreferences("partner_common_prefs", Context.MODE_PRIVATE);
        return prefs;
    }
}
