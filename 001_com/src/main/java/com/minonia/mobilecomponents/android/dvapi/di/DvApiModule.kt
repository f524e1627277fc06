/*
 * Supplies Dagger bindings for the DV API: a named singleton Gson with custom deserializers, a
 * converter factory built on that same Gson, and two API interfaces fetched from NetworkManager by
 * integer id. The converter factory asks for the "DvGson" binding by name, so both @Named strings
 * must stay identical.
 */
package com.minonia.mobilecomponents.android.dvapi.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.files.FileAttributeDeserializer
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.files.FileModel
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.files.FilesModel
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.files.FilesModelDeserializer
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.converter.gson.GsonConverterFactory

@Module
class DvApiModule {

    @Provides
    @Named("DvGson")
    @Singleton
    fun provideDvGson(): Gson {
        return GsonBuilder()
            .apply {
                // Lenient mode lets Gson accept JSON that strict parsing would reject.
                setLenient()
                // Whenever this Gson meets FilesModel or FileModel, including through the
                // converter factory below, these deserializers do the parsing.
                registerTypeAdapter(FilesModel::class.java, FilesModelDeserializer())
                registerTypeAdapter(FileModel::class.java, FileAttributeDeserializer())
            }.create()
    }

    @Provides
    @Named("DvGsonConverterFactory")
    @Singleton
    fun provideDvGsonConverterFactory(@Named("DvGson") gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

    @Provides
    @JvmName("provideDvApi\$dvapi_release")
    internal fun provideDvApi(networkManager: NetworkManager): DvApi =
        networkManager.getApiService(NSID_BUILDSERVICE_DV) as DvApi

    @Provides
    @JvmName("provideDvNonIdempotentApi\$dvapi_release")
    internal fun provideDvNonIdempotentApi(networkManager: NetworkManager): DvNonIdempotentApi =
        networkManager.getApiService(NSID_BUILDSERVICE_DV_NON_IDEMPOTENT) as DvNonIdempotentApi

    companion object {
        const val NSID_BUILDSERVICE_DV = 0x11000000
        const val NSID_BUILDSERVICE_DV_NON_IDEMPOTENT = 0x18000000
        /**
         * These aliases reuse the DV id, so OkHttp, Retrofit and API lookups all resolve to one
         * service slot.
         */
        const val NSID_OKHTTP_DV = NSID_BUILDSERVICE_DV
        const val NSID_RETROFIT_DV = NSID_BUILDSERVICE_DV
        const val NSID_RETROFITAPI_DV = NSID_BUILDSERVICE_DV
    }
}
