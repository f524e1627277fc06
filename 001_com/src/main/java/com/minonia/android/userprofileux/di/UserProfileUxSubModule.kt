/*
 * Maps the SDK's model and presenter interfaces to concrete classes, and each provider returns the
 * instance Dagger injects, so Dagger must be able to construct UserProfileModelImpl and
 * UserProfilePresenter.
 */
package com.minonia.android.userprofileux.di

import com.minonia.android.userprofilesdk.model.UserProfileModel
import com.minonia.android.userprofilesdk.model.UserProfileModelImpl
import com.minonia.android.userprofilesdk.presenter.UserProfilePresentable
import com.minonia.android.userprofilesdk.presenter.UserProfilePresenter
import dagger.Module
import dagger.Provides

@Module
class UserProfileUxSubModule {
    @Provides
    fun provideUserProfileModel(userProfileModelImpl: UserProfileModelImpl): UserProfileModel {
        return userProfileModelImpl
    }

    @Provides
    fun provideUserProfilePresenter(userProfilePresenter: UserProfilePresenter): UserProfilePresentable {
        return userProfilePresenter
    }
}
