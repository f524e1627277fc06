/*
 * Declares the Dagger singleton graph for the cloud SDK, built from Android injection support,
 * CloudSdkModule and CloudSdkNetworkModule, and exposes the injection methods of the two inherited
 * injector interfaces; it is created only through the nested Builder.
 */
package com.minonia.android.cloud.sdk.di

import android.app.Application
import com.bridato.syncdrive.android.model.application.ModelCustomComponentInjectors
import com.minonia.android.network.dagger.CloudSdkNetworkModule
import com.minonia.android.notification.buildservice.NotificationBuildService
import com.minonia.syncdrive.android.image.network.ImageFetchersInjector
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Component(modules = [AndroidInjectionModule::class, CloudSdkModule::class, CloudSdkNetworkModule::class])
@Singleton
interface CloudSdkComponent : ModelCustomComponentInjectors, ImageFetchersInjector {

    /**
     * Each setter binds its argument as an instance in the graph, and Dagger's generated build()
     * throws IllegalStateException if any of the three was not set.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun debuggable(debuggable: Boolean): Builder

        @BindsInstance
        fun notificationBuildService(notificationBuildService: NotificationBuildService): Builder

        fun build(): CloudSdkComponent
    }
}
