/*
 * Dagger factory that returns a new HttpDownloader on every get() call. InstanceHolder keeps one
 * shared factory instance.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProviderFactory implements Factory<HttpDownloader> {
    public abstract static class InstanceHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    @Override
    public final HttpDownloader get() {
        return new HttpDownloader();
    }
}
