/*
 * Dagger factory that builds an AnalyticsTracker: each get() pulls a Context and a Settings2 from
 * its two providers and passes both to the module's provideSettingsRepository.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded here only as metadata; nothing in get() caches, so each call asks the
 * module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ContextDependentFactory implements Factory {

    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final AppModule module;

    public ContextDependentFactory(final AppModule module, final Provider contextProvider, Provider settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }
    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        Settings2 settings2 = (Settings2) this.settingsProvider.get();
        final AnalyticsTracker tracker = this.module.provideSettingsRepository(context, settings2);
        // Dagger's check on a provides method's result: a null from the module becomes a
        // NullPointerException here and is never injected.
        Preconditions.checkNotNullFromProvides(tracker);
        return tracker;
    }
}
