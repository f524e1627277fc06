package com.minonia.android.workmanager.task.provider

import android.content.Context
import com.minonia.mobilecomponents.android.common.backgroundtask.BackgroundTaskProvidable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App's implementation of `BackgroundTaskProvidable`.
 */
@Singleton
class BackgroundTaskProvider @Inject constructor(
    context: Context
) : BackgroundTaskProvidable
