/*
 * Dagger factory for a nullable binding: get() resolves Context and Log and returns whatever
 * CloudSdkModule.provideNabVoxCache$cloud_sdk_release gives back.
 */
package com.minonia.android.cloud.sdk.di;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class CloudSdkModule_ProvideNabVoxCache$cloud_sdk_releaseFactory implements Factory {
    public final CloudSdkModule module;

    public final Provider<Context> context;

    public final Provider<Log> log;

    public CloudSdkModule_ProvideNabVoxCache$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<Context> context, Provider<Log> log) {this.module = module;
        this.context = context;
        this.log = log;
    }

    @Override
    @Nullable
    public Object get() {
        return this.module.provideNabVoxCache$cloud_sdk_release(this.context.get(), this.log.get());
    }
}
