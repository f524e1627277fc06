/*
 * Adds the NAB REST API on top of the Data Vault build service. Service id 286261248 is resolved
 * and configured here, and every other id is passed to DvNetworkBuildService. The OkHttp client
 * and session settings are therefore the Data Vault ones for every id.
 */
package com.minonia.android.network.buildservices

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.minonia.mobilecomponents.android.snc.model.config.Urls
import com.minonia.nab.vox.retrofit.NabRestApi
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Named
import javax.inject.Provider

/**
 * Build NetworkServices for network requests originating from the CloudDv Sdk classes.
 */
internal open class CloudSdkDvNetworkBuildService(
    log: NetworkLogger,
    context: Context,
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    atpAuthenticationManager: ATPAuthenticationManagerImpl,
    @Named("NabVoxGsonConverterFactory")
    private val nabVoxGsonConverterFactory: GsonConverterFactory,
    @Named("DvGsonConverterFactory")
    dvGsonConverterFactory: GsonConverterFactory,
) : DvNetworkBuildService(
    log,
    context,
    apiConfigManager,
    featureManagerProvider,
    atpAuthenticationManager,
    dvGsonConverterFactory
) {
    override fun getServiceClass(serviceId: Int): Class<*>? {
        // Ids the parent does not map still come back as null.
        return when (serviceId) {
            286261248 -> NabRestApi::class.java
            // Add other Android Cloud Sdk services here.
            else -> super.getServiceClass(serviceId)
        }
    }

    public override fun configureRetrofit(serviceId: Int, retrofitBuilder: RetrofitBuilder) {
        when (serviceId) {
            286261248 -> {
                // The base URL is the nabUrl of the Urls entry under the "urls" key, passed
                // through withTrailingSlash; Retrofit rejects a base URL whose path does not end
                // in a slash. The cast throws if that entry is not a Urls.
                retrofitBuilder.baseUrl =
                    apiConfigManager.withTrailingSlash(
                        (
                                apiConfigManager.sncConfigProvider.getConfigOrDefault(
                                    Urls::class.java,
                                    "urls"
                                ) as Urls
                                ).nabUrl
                    )
                // Unlike the parent's DvApi branch, no callback executor is set here, so NAB calls
                // use Retrofit's default callback handling.
                retrofitBuilder.retrofitBuilder.addConverterFactory(nabVoxGsonConverterFactory)
            }
            // Add other Android Cloud Sdk services here.
            else -> super.configureRetrofit(serviceId, retrofitBuilder)
        }
    }
}
