/*
 * Dagger factory that resolves a Context from its provider and passes it to
 * CommonModule.provideSharedPrefs. Each get creates a new PartnerPrefs; the DoubleCheck wrapper in
 * Injector2 keeps one instance.
 */
package com.avast.android.partner.common.proto;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrefsFactory implements Factory {
    public final CommonModule module;
    public final Provider contextProvider;

    public PrefsFactory(CommonModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        PartnerPrefs mPartnerPrefs = module.provideSharedPrefs(context);
        // A null from the module becomes a NullPointerException, because the provides method is
        // non-nullable.
        if (mPartnerPrefs == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        return mPartnerPrefs;
    }
}
