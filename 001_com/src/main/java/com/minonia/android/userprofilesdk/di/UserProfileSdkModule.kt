/*
 * Binds the SDK's two interfaces to concrete classes for Dagger. Each provider takes an injected
 * concrete instance and returns it unchanged, so anything that asks for the interface receives
 * that concrete object.
 */
package com.minonia.android.userprofilesdk.di

import com.minonia.android.userprofilesdk.UserProfileServiceManager
import com.minonia.android.userprofilesdk.UserProfileServiceProvider
import com.minonia.android.userprofilesdk.interfaces.UserProfileServiceManageable
import com.minonia.android.userprofilesdk.interfaces.UserProfileServiceable
import dagger.Module
import dagger.Provides

@Module
class UserProfileSdkModule {
    @Provides
    fun provideUserProfileServiceManager(userProfileServiceManager: UserProfileServiceManager): UserProfileServiceManageable {
        return userProfileServiceManager
    }

    @Provides
    fun provideUserProfileServiceProvider(userProfileServiceProvider: UserProfileServiceProvider): UserProfileServiceable {
        return userProfileServiceProvider
    }
}
