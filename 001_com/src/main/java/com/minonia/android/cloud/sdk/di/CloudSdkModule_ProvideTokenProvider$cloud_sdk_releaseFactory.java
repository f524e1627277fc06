/*
 * Dagger factory that resolves a NopTokenProvider and passes it to
 * CloudSdkModule.provideTokenProvider$cloud_sdk_release, returning the module's non-null result.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudSdkModule_ProvideTokenProvider$cloud_sdk_releaseFactory implements Factory {
    public final CloudSdkModule module;

    public final Provider<NopTokenProvider> nopTokenProvider;

    public CloudSdkModule_ProvideTokenProvider$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<NopTokenProvider> nopTokenProvider) {this.module = module;
        this.nopTokenProvider = nopTokenProvider;
    }

    @Override
    public Object get() {
        // A null from the module makes Preconditions.checkNotNull throw with the quoted message,
        // so consumers never see null.
        return Preconditions.checkNotNull(this.module.provideTokenProvider$cloud_sdk_release(this.nopTokenProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
