/*
 * Supplies the application Context to Dagger: each get() asks the held AppModule for its context,
 * null-checks it and returns it, with no caching between calls.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ContextFactory implements Factory {
    public final AppModule provider;

    public ContextFactory(AppModule appModule) {
        this.provider = appModule;
    }

    /**
     * The context from AppModule passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    @Override
    public final Object get() {
        Context context = provider.provideContext();
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
