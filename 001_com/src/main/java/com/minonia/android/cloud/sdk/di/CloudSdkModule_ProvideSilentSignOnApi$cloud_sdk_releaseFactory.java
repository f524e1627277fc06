/*
 * Dagger factory for a @Nullable binding that hands its Retrofit input to
 * CloudSdkModule.provideSilentSignOnApi$cloud_sdk_release and returns the result unchecked.
 */
package com.minonia.android.cloud.sdk.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;

public final class CloudSdkModule_ProvideSilentSignOnApi$cloud_sdk_releaseFactory implements Factory {
    public final CloudSdkModule module;

    public final Provider<Retrofit> retrofit;

    public CloudSdkModule_ProvideSilentSignOnApi$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<Retrofit> retrofit) {this.module = module;
        this.retrofit = retrofit;
    }

    /**
     * No null guard here, so a null result reaches the consumer.
     */
    @Override
    @Nullable
    public Object get() {
        return this.module.provideSilentSignOnApi$cloud_sdk_release(this.retrofit);
    }
}
