/*
 * Runs a WorkManager job by building a task from the class name in its input data and forwarding
 * the worker lifecycle to that task. The constructor reads the name, reaches the factory through
 * BackgroundTaskFactoryAccess.instance and creates the task there. That singleton must therefore
 * exist before WorkManager creates this worker. startWork and onStopped then treat the task as a
 * CloudSdkBackUpWorker.
 */
package com.minonia.android.workmanager.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.minonia.android.features.workmanager.BackgroundTaskFactoryImpl
import com.minonia.android.workmanager.factory.BackgroundTaskFactoryAccess
import com.minonia.android.workmanager.task.WorkerTask
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackUpWorker

/**
 * Delegates startWork and onStopped calls to WorkerTask implementation.
 */
class CloudDelegatingWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams) {

    private val workerTask: WorkerTask

    init {
        // A missing name becomes an empty string, which matches no class and so ends in the
        // exception below.
        val className =
            workerParams.inputData.getString(WORKER_TASK_CLASS_NAME) ?: ""
        var createdTask: WorkerTask? = null
        val factoryAccess = BackgroundTaskFactoryAccess.instance
        if (factoryAccess != null) {
            factoryAccess.log.d(BackgroundTaskFactoryAccess.LOG_TAG, "createBackgroundTask for $className")
            // The cast throws ClassCastException if the injected factory is some other
            // implementation.
            val factory = factoryAccess.backgroundTaskFactory as BackgroundTaskFactoryImpl
            factory.log.d(BackgroundTaskFactoryImpl.LOG_TAG, "createBackgroundTask for className $className")
            // Only the cloud SDK backup worker can be created by the factory
            if (CloudSdkBackUpWorker::class.java.name == className) {
                createdTask = factory.cloudSdkBackUpWorkerProvider.get() as WorkerTask
            } else {
                factory.log.d(
                    BackgroundTaskFactoryImpl.LOG_TAG,
                    "createBackgroundTask returning null as className $className is not configured for instantiation"
                )
            }
        }
        // Construction fails when the access singleton is absent or the name is not the
        // CloudSdkBackUpWorker class name.
        workerTask = createdTask
            ?: throw IllegalArgumentException("CloudDelegatingWorker.backgroundTaskFactory returned null workerTask for $className")
    }

    override fun startWork(): ListenableFuture<Result> =
        (workerTask as CloudSdkBackUpWorker).startBackup()

    override fun onStopped() {
        val backUpWorker = workerTask as CloudSdkBackUpWorker
        backUpWorker.log.i(CloudSdkBackUpWorker.TAG, "onStopped called")
        // Clears the running flag on the launcher's sync state before WorkManager's own stop
        // handling runs.
        backUpWorker.backupLauncher.syncState.setRunning(false)
        super.onStopped()
    }

    companion object {
        const val WORKER_TASK_CLASS_NAME = "workerTaskClassName"
    }
}
