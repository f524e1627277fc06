/*
 * Dagger factory that gets SdkLogs from SecurityModule.provideSdkLogs on each get() and throws
 * NullPointerException rather than returning null.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ServiceFactory implements Factory {
    public final SecurityModule module;
    public ServiceFactory(final SecurityModule m) {
        this.module = m;
    }
    @Override
    public final Object get() {
        final SdkLogs sdkLogs = this.module.provideSdkLogs();
        Preconditions.checkNotNullFromProvides(sdkLogs);
        return sdkLogs;
    }
}
