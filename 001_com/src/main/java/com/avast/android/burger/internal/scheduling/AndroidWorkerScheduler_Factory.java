/*
 * Dagger factory that builds an AndroidWorkerScheduler from a Settings provider and the Context
 * instance factory.
 */
package com.avast.android.burger.internal.scheduling;

import android.content.Context;

import com.avast.android.burger.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AndroidWorkerScheduler_Factory implements Factory {
    public final Provider settingsProvider;
    public final InstanceFactory contextFactory;

    public AndroidWorkerScheduler_Factory(Provider settingsProvider, InstanceFactory contextFactory) {
        this.settingsProvider = settingsProvider;
        this.contextFactory = contextFactory;
    }

    /**
     * Each call resolves settings first, then the context, and builds a new scheduler. Reuse comes
     * only from the caching provider that wraps this factory.
     */
    @Override
    public final Object get() {
        Settings settings = (Settings) this.settingsProvider.get();
        Context context = (Context) this.contextFactory.get();
        return new AndroidWorkerScheduler(settings, context);
    }
}
