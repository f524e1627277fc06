/*
 * Dagger factory that delegates to CloudSdkModule.provideAtpRetrofit$cloud_sdk_release with its
 * OkHttpClient, Retrofit and GsonConverterFactory inputs, and rejects a null result through
 * Preconditions.checkNotNull.
 */
package com.minonia.android.cloud.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CloudSdkModule_ProvideAtpRetrofit$cloud_sdk_releaseFactory implements Factory {
    public final CloudSdkModule module;

    public final Provider<OkHttpClient> okHttpClient;

    public final Provider<Retrofit> retrofit;

    public final Provider<GsonConverterFactory> gsonConverterFactory;

    public CloudSdkModule_ProvideAtpRetrofit$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<OkHttpClient> okHttpClient, Provider<Retrofit> retrofit,
            Provider<GsonConverterFactory> gsonConverterFactory) {this.module = module;
        this.okHttpClient = okHttpClient;
        this.retrofit = retrofit;
        this.gsonConverterFactory = gsonConverterFactory;
    }

    @Override
    public Object get() {
        // A null from the module throws NullPointerException with the quoted message, so callers
        // never receive null from this factory.
        return Preconditions.checkNotNull(this.module.provideAtpRetrofit$cloud_sdk_release(this.okHttpClient, this.retrofit.get(), this.gsonConverterFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
