/*
 * Provides the NAB vox JSON stack: a Gson with ArrayAdapterFactory, a converter factory wrapping
 * that Gson, and NabRestApi looked up from NetworkManager under id 286261248.
 * CloudSdkNetworkSession injects the converter factory and passes it to the DV build service. The
 * class is open so CloudSdkNetworkModule can inherit these providers.
 */
package com.minonia.android.network.dagger

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.minonia.android.network.NetworkManager
import com.minonia.android.util.Log
import com.minonia.nab.vox.retrofit.NabRestApi
import com.minonia.nab.vox.retrofit.gsonadapter.ArrayAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.converter.gson.GsonConverterFactory

@Module
open class CloudSdkNabVoxModule {

    /**
     * NabVoxGson
     */
    @Singleton
    @Provides
    @Named("NabVoxGson")
    @JvmName("getNabVoxGson\$cloud_sdk_release")
    internal fun getNabVoxGson(log: Log): Gson {
        val gsonBuilder = GsonBuilder()
        // The adapter factory has to be registered before create(), because the built Gson does
        // not see later changes to the builder.
        gsonBuilder.registerTypeAdapterFactory(ArrayAdapterFactory(log))
        return gsonBuilder.create()
    }

    /**
     * NabVoxGsonConverterFactory
     */
    @Singleton
    @Provides
    @Named("NabVoxGsonConverterFactory")
    @JvmName("getNabVoxGsonConverterFactory\$cloud_sdk_release")
    internal fun getNabVoxGsonConverterFactory(@Named("NabVoxGson") nabVoxGson: Gson): GsonConverterFactory = GsonConverterFactory.create(nabVoxGson)

    /**
     * NabRestApi
     */
    @Provides
    @JvmName("provideNabRestApi\$cloud_sdk_release")
    internal fun provideNabRestApi(networkManager: NetworkManager): NabRestApi {
        // This provider is unscoped, so each injection does a fresh getApiService lookup and cast.
        return networkManager.getApiService(286261248) as NabRestApi
    }

}
