package com.minonia.android.workmanager.factory

/**
 * Factory for background `WorkerTask` instances.
 */
interface BackgroundTaskFactory
