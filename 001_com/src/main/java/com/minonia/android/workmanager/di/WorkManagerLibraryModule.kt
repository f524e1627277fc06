/*
 * Dagger module that binds BackgroundTaskProvidable to the injected BackgroundTaskProvider.
 */
package com.minonia.android.workmanager.di

import com.minonia.android.workmanager.task.provider.BackgroundTaskProvider
import com.minonia.mobilecomponents.android.common.backgroundtask.BackgroundTaskProvidable

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class WorkManagerLibraryModule {

    /**
     * Returns the same provider, scoped as singleton, for the interface type.
     */
    @Provides
    @Singleton
    fun provideBackgroundTasksProvidable(backgroundTasksProvider: BackgroundTaskProvider)
            : BackgroundTaskProvidable = backgroundTasksProvider
}
