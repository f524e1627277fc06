/*
 * Binds UserProfileView as the UserProfileViewable and includes the sub-module and SDK module, so
 * one component gets the view, model and presenter bindings.
 */
package com.minonia.android.userprofileux.di

import com.minonia.android.userprofilesdk.di.UserProfileSdkModule
import com.minonia.android.userprofilesdk.view.UserProfileViewable
import com.minonia.android.userprofileux.view.UserProfileView
import dagger.Module
import dagger.Provides

@Module(includes = [UserProfileUxSubModule::class, UserProfileSdkModule::class])
class UserProfileUxModule {

    @Provides
    fun provideProfileView(userProfileManagementView: UserProfileView): UserProfileViewable {
        return userProfileManagementView
    }
}
