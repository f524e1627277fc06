/*
 * Keeps WorkManager periodic jobs in step with the BackgroundCapability entries held by a
 * CapabilityManager. At construction it adds a listener to the manager's
 * capabilityChangeListeners. Each time that listener runs, it reads enqueued or running work,
 * recovers capability ids from tags of the form "BackgroundCapability.<id>", and enqueues periodic
 * work for each capability that has none. Work whose id no longer matches a capability is
 * cancelled by its tag. The capability id serves both as the unique work name and as the tag
 * suffix, which is how the two sides are matched.
 */
package com.minonia.android.workmanager.capabilities

import android.content.Context

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.workDataOf

import com.minonia.android.util.Log
import com.minonia.android.workmanager.worker.CloudDelegatingWorker
import com.minonia.mobilecomponents.android.common.capabilities.background.BackgroundCapability
import com.minonia.mobilecomponents.android.common.capabilities.background.BackgroundProcessingCapability
import com.minonia.mobilecomponents.android.common.service.CapabilityManager

import java.util.concurrent.TimeUnit

class BackgroundCapabilityManager(private val context: Context,
                                  private val log: Log,
                                  private val capabilityManager: CapabilityManager) {

    private val workIds = mutableListOf<String>()

    companion object {
        private const val TAG: String = "BackgroundCapabilityManager"
    }

    init {
        capabilityManager.apply {
            // Locks on the listener list itself, so the contains check and the add run as one step
            // against other code that also synchronizes on that list.
            synchronized(capabilityChangeListeners) {
                // Runs on whatever thread invokes it, and blocks there on get() until WorkManager
                // returns the query result.
                val onCapabilitiesUpdated = {
                    log.d(TAG, "onCapabilitiesUpdated")
                    // Retrieve registered work Ids
                    log.d(TAG, "getRegisteredWorkIds")
                    val registeredWorkIds = mutableListOf<String>()
                    val workManager = WorkManager.getInstance(context)
                    val workInfos = workManager
                            .getWorkInfos(
                                    WorkQuery.Builder.fromStates(
                                            listOf(WorkInfo.State.ENQUEUED,
                                                    WorkInfo.State.RUNNING)
                                    ).build()
                            ).get()
                    workInfos.forEach { workInfo ->
                        log.d(TAG, "getRegisteredWorkIds, $workInfo")
                        // Only the first tag with the prefix counts. For example, the tag
                        // "BackgroundCapability.abc" yields "abc", and work without such a tag is
                        // skipped.
                        val workId = workInfo.tags
                                .firstOrNull { it.startsWith("BackgroundCapability.") }
                                ?.substring("BackgroundCapability.".length)
                        if (workId != null) {
                            registeredWorkIds.add(workId)
                            log.d(TAG, "getRegisteredWorkIds, adding workId = $workId that belongs to BackgroundCapability.")
                        }
                    }
                    // Prepare list of Id to cancel on based on services available and registeredWorkIds
                    val workIdsToCancel = mutableListOf<String>()
                    workIdsToCancel += registeredWorkIds
                    getAll<BackgroundCapability>().forEach { capability ->
                        val capabilityId = capability.identifier.id
                        log.d(TAG, "registerOnChange, capability = $capabilityId")
                        // The cancel list starts as every registered id and loses each id that
                        // still has a capability. For example, registered [a, b] and capabilities
                        // [b, c] registers c, keeps b, and leaves a to be cancelled.
                        if (!workIdsToCancel.contains(capabilityId)) {
                            // Passes maxDelayMillis as the repeat interval and minDelayMillis as
                            // the initial delay.
                            registerCapability(
                                    capability,
                                    capability.maxDelayMillis,
                                    capability.minDelayMillis
                            )
                        } else {
                            workIdsToCancel.remove(capabilityId)
                        }
                    }
                    // Cancel the work of registered ids that no longer have a capability
                    workIdsToCancel.forEach { workId ->
                        val workerTag = "BackgroundCapability.$workId"
                        log.d(TAG, "cancelRequestWorker, workerTag = $workerTag")
                        // Cancels all work carrying the tag, whether it is enqueued or running.
                        WorkManager.getInstance(context).cancelAllWorkByTag(workerTag)
                    }
                }

                // register listener for capability changes
                if (!capabilityChangeListeners.contains(onCapabilitiesUpdated)) {
                    // Each BackgroundCapabilityManager instance adds its own listener object.
                    capabilityChangeListeners.add(onCapabilitiesUpdated)
                }
            }
        }
    }

    // Private Methods.
    // Enqueues a unique PeriodicWorkRequest for the capability, repeating every maxDelay
    // after an initial delay of minDelay.
    private fun CapabilityManager.registerCapability(capability: BackgroundCapability,
                                                     maxDelayMillis: Long,
                                                     minDelayMillis: Long) {
        val capabilityIdentifier = capability.identifier
        log.d(TAG, "registerCapability, capability = ${capabilityIdentifier.id}")
        // The id becomes both the unique work name and the tag suffix that the listener later
        // parses back.
        val taskIdentifier = capabilityIdentifier.id
        val workerTag = "BackgroundCapability.$taskIdentifier"
        log.d(TAG, "registerPeriodicRequestWorkerClass, taskIdentifier = $taskIdentifier & workerTag = $workerTag")
        // WorkManager clamps intervals below its minimum periodic interval of 15 minutes. The
        // input value is the class name for a BackgroundProcessingCapability and null for any
        // other capability.
        val request = PeriodicWorkRequest.Builder(
                CloudDelegatingWorker::class.java,
                maxDelayMillis,
                TimeUnit.MILLISECONDS
        )
                .setInputData(workDataOf("workerTaskClassName" to (capability as? BackgroundProcessingCapability)?.name))
                .setInitialDelay(minDelayMillis, TimeUnit.MILLISECONDS)
                .addTag(workerTag)
                .build()
        WorkManager.getInstance(context).apply {
            // With KEEP, an unfinished work item of the same name stays as it is and this request
            // is dropped, so re-registering does not reset its schedule.
            enqueueUniquePeriodicWork(taskIdentifier, ExistingPeriodicWorkPolicy.KEEP, request)
            workIds.forEach {
                log.d(TAG, "workId = $it")
            }
        }
    }
}
