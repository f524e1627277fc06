/*
 * Dagger module that binds three library interfaces to their concrete implementations and pulls in
 * the bindings of two other modules. Each provider returns its argument unchanged. The @Singleton
 * scope gives the component one shared instance of each.
 */
package com.minonia.nab.vox.sdk.di

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.minonia.nab.sync.NabSyncApiLibraryModule
import com.minonia.nab.vox.NabLibraryModule
import com.minonia.nab.vox.sdk.SyncAuthenticationProxy
import com.minonia.nab.vox.sdk.SyncConfigurationProxy
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerFactoryImpl
import com.minonia.nab.vox.service.IAuthenticationProxy
import com.minonia.nab.vox.service.IConfigurationProxy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Bindings from the included modules become available to any component that installs this module.
 */
@Module(
    includes = [NabLibraryModule::class, NabSyncApiLibraryModule::class ]
)
class NabSdkVoxLibraryModule {

    @Provides
    @Singleton
    @JvmName("provideNabSyncServiceHandlerFactory\$nab_sdk_vox_release")
    internal fun provideNabSyncServiceHandlerFactory(factory :
    WlNabSyncServiceHandlerFactoryImpl):
            NabSyncServiceHandlerFactory { return factory }

    @Provides
    @Singleton
    @JvmName("providesIAuthenticationProxy\$nab_sdk_vox_release")
    internal fun providesIAuthenticationProxy(authenticationProxy : SyncAuthenticationProxy):
            IAuthenticationProxy { return authenticationProxy }

    @Provides
    @Singleton
    @JvmName("providesIConfigurationProxy\$nab_sdk_vox_release")
    internal fun providesIConfigurationProxy(configurationProxy : SyncConfigurationProxy):
            IConfigurationProxy { return configurationProxy }
}
