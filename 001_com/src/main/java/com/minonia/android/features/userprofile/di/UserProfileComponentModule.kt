package com.minonia.android.features.userprofile.di

import android.content.Context
import com.minonia.android.features.userprofile.UserProfileServiceConfiguration
import com.minonia.android.features.userprofile.UserProfileUxServiceProvider
import com.minonia.android.network.NetworkManager
import com.minonia.android.userprofilesdk.cache.UserProfileCacheManageable
import com.minonia.android.userprofilesdk.cache.UserProfileCacheManager
import com.minonia.android.userprofilesdk.model.db.UserProfileDAO
import com.minonia.android.userprofilesdk.model.db.UserProfileDataBaseHandler
import com.minonia.android.userprofilesdk.model.db.UserProfileDatabaseHelper
import com.minonia.android.userprofilesdk.network.UserProfileApi
import com.minonia.android.userprofilesdk.network.UserProfileNetworkManager
import com.minonia.android.userprofilesdk.network.UserProfileServiceConfigurable
import com.minonia.android.userprofileux.di.UserProfileUxModule
import com.minonia.android.userprofileux.interfaces.UserProfileUxServiceable
import com.minonia.android.util.Log
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Including UserProfileUxModule puts its bindings into every component that installs this module.
 */
@Module(includes = [UserProfileUxModule::class])
class UserProfileComponentModule {

    /**
     * Provides the UserProfileDatabaseHelper from constructor.
     *
     * @param context The application's context.
     * @param log The [Log].
     *
     * @return The instance of [UserProfileDatabaseHelper]
     */
    @Provides
    @Singleton
    fun provideUserProfileDatabaseHelper(context: Context, log: Log): UserProfileDatabaseHelper {
        // Singleton, so every consumer in the component shares one helper.
        return UserProfileDatabaseHelper(context, log)
    }

    /**
     * Provides the UserProfileConfiguration from constructor.
     *
     * @param userProfileServiceConfiguration the UserProfileServiceConfiguration config.
     *
     * @return The instance of [UserProfileServiceConfigurable]
     */
    @Provides
    @Singleton
    fun provideUserProfileConfiguration(userProfileServiceConfiguration: UserProfileServiceConfiguration): UserProfileServiceConfigurable {
        // Binds the interface to the injected concrete class. As a singleton, the network manager
        // and other consumers see the same configuration.
        return userProfileServiceConfiguration
    }

    /**
     * Provides the UserProfileNetworkManager from constructor.
     *
     * @param configurable the UserProfileServiceConfigurable config.
     * @param log The [Log].
     *
     * @return The instance of [UserProfileNetworkManager]
     */
    @Provides
    @Singleton
    fun provideUserProfileNetworkManager(configurable: UserProfileServiceConfigurable, log: Log): UserProfileNetworkManager {
        // Built once per component from the bound configurable, not from the concrete class.
        return UserProfileNetworkManager(configurable, log)
    }

    /**
     * Provides the UserProfileCacheManager from constructor.
     *
     * @param userProfileCacheManager The [UserProfileCacheManager].
     *
     * @return The instance of [UserProfileCacheManageable]
     */
    @Provides
    @Singleton
    fun provideUserProfileCacheManager(userProfileCacheManager: UserProfileCacheManager): UserProfileCacheManageable {
        // Exposes the cache manager only through its interface, with one instance per component.
        return userProfileCacheManager
    }

    /**
     * Provides the UserProfileDataBaseHandler from constructor.
     *
     * @param userProfileDataBaseHandler The [UserProfileDataBaseHandler].
     *
     * @return The instance of [UserProfileDAO]
     */
    @Provides
    @Singleton
    fun provideUserProfileDataBaseHandler(userProfileDataBaseHandler: UserProfileDataBaseHandler):
            UserProfileDAO {
        // One handler instance backs every UserProfileDAO injection in the component.
        return userProfileDataBaseHandler
    }

    /**
     * Provides the UserProfileApi from the [NetworkManager].
     *
     * @param networkManager The [NetworkManager].
     *
     * @return The instance of [UserProfileApi]
     */
    @Provides
    internal fun provideUserProfileApi(networkManager: NetworkManager): UserProfileApi? {
        // 352321536 identifies the user profile service in the network manager
        return networkManager.getApiService(352321536) as UserProfileApi
    }

    /**
     * Provides the UserProfileUxServiceProvider from constructor.
     *
     * @param userProfileUxServiceProvider The [UserProfileUxServiceProvider].
     *
     * @return The instance of [UserProfileUxServiceable]
     */
    @Provides
    internal fun provideUserProfileUxServiceProvider(userProfileUxServiceProvider:
                                            UserProfileUxServiceProvider): UserProfileUxServiceable {
        // Each injection of UserProfileUxServiceable gets a new provider instance, since neither
        // this method nor the class declares a scope.
        return userProfileUxServiceProvider
    }
}
