package com.avast.android.sdk.partner.aslbl.obfuscated;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

/** Hands the host application to the SecureLine billing SDK's graph. */
@Module
public final class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }
}
