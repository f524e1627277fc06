/*
 * Dagger factory returning whatever SecurityModule.provideEmptyModule gives, asking the module
 * again on every get(); a null result is rejected with a NullPointerException.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SecondServiceFactory implements Factory {
    public final SecurityModule module;
    public SecondServiceFactory(final SecurityModule m) {
        this.module = m;
    }
    @Override
    public final Object get() {
        final EmptyModule emptyModule = this.module.provideEmptyModule();
        Preconditions.checkNotNullFromProvides(emptyModule);
        return emptyModule;
    }
}
