/*
 * Keeps one background upload capability, registered under a fixed identifier, in step with the
 * sync settings. When settings change and the feature flag is on, onSettingKeysChanged first adds
 * or removes the capability to match whether any sync setting is enabled. If the sync interval key
 * also changed, it then removes and re-adds the capability so it carries timings newly read from
 * CloudSdkBackupScheduler. All adds and removes go through the externally assigned
 * capabilityManager and are skipped while it is null. Adds made by addRemoveUploadTask, and every
 * removal that finds the capability, are tagged as background analytics events.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.common.capabilities.background.BackgroundProcessingCapability
import com.minonia.mobilecomponents.android.common.service.CapabilityError.ConflictingService
import com.minonia.mobilecomponents.android.common.service.CapabilityError.ServiceNotFound
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.service.CapabilityManager

import java.util.ArrayList
import java.util.LinkedHashMap

import javax.inject.Inject
import javax.inject.Provider

class CloudSdkBackgroundTasks @Inject constructor(
    private val log: Log,
    val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val cloudSdkBackupSchedulerProvider: Provider<CloudSdkBackupScheduler>,
    private val backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>
) : SyncConfigurationPrefHelper.SyncConfigurationListener {

    /**
     * Assigned from outside this class; until it is set, a settings change only reads settings and
     * logs, because every add and remove path is skipped while it is null.
     */
    var capabilityManager: CapabilityManager? = null

    /**
     * Implements [SyncConfigurationPrefHelper.SyncConfigurationListener];
     * adds or removes the upload task based on the backup setting and, if "sync.interval.seconds"
     * has changed, deletes and adds the upload task again with the new timing.
     *
     * Checks the changes only when the feature is enabled based on [FeatureManager]
     */
    override fun onSettingKeysChanged(changedKeys: ArrayList<String>): Boolean {
        // The flag is read on each change notification, so with the flag off no add or remove
        // happens, and any capability already registered stays in place.
        val featureManager = featureManagerProvider.get()
        val featureEnabled = featureManager.isEnabled("backgroundUploadCapabilityEnabled")

        log.debug(
            logTag,
            "onConfigurationChanged, changes = $changedKeys, featureEnabled: $featureEnabled"
        )

        if (featureEnabled) {
            val syncConfigurationPrefHelper = syncConfigurationPrefHelperProvider.get()
            // Any one enabled sync setting keeps the upload capability registered; with none
            // enabled it is removed.
            val backupEnabled = syncConfigurationPrefHelper.isAnySyncSettingEnabled()
            addRemoveUploadTask(backupEnabled)

            // Copied to a local so the null check and the calls after it all use the same manager,
            // even if the property is reassigned meanwhile.
            val capabilityManager = capabilityManager
            // The re-add runs only for an interval change while backup stays enabled; if the
            // capability was absent, addRemoveUploadTask has just added it, and it is removed and
            // added once more here.
            if (capabilityManager != null && changedKeys.contains("sync.interval.seconds") && backupEnabled) {
                try {
                    val capability =
                        capabilityManager.getCapability(uploadCapabilityIdentifier)

                    // Only a BackgroundProcessingCapability is replaced; any other capability
                    // under this identifier is left as it is and only logged.
                    if (capability is BackgroundProcessingCapability) {
                        val cloudSdkBackupScheduler = cloudSdkBackupSchedulerProvider.get()
                        log.debug(
                            logTag,
                            " BackgroundProcessingCapability Delete then Add to update new Worker based on upload timing"
                        )
                        // Removing first means the new capability is never added while one with
                        // the same identifier is still registered; both timings are read again, so
                        // a sync interval of 7200 seconds now gives a 7,200,000 ms repeat unless a
                        // debug override applies.
                        removeBackgroundCapability(capabilityManager, uploadCapabilityIdentifier)
                        addBackgroundCapability(
                            capabilityManager,
                            uploadCapabilityIdentifier,
                            cloudSdkBackupScheduler.initialDelayMillis,
                            cloudSdkBackupScheduler.backupRepeatIntervalMillis
                        )
                    } else {
                        log.debug(logTag, "Not BackgroundProcessingCapability")
                    }
                } catch (e: ServiceNotFound) {
                    // getCapability found nothing under the identifier, so the timing refresh is
                    // skipped.
                    log.error(logTag, " addRemoveBasedOnUploadTimingChange ServiceNotFound")
                }
            }
        }
        return false
    }

    private fun addBackgroundCapability(
        capabilityManager: CapabilityManager,
        capabilityIdentifier: CapabilityIdentifier,
        initialDelayMillis: Long,
        backupIntervalMillis: Long
    ) {
        try {
            log.debug(logTag, "addBackgroundCapability, add BackgroundProcessingCapability")
            // The capability names the worker by its class name string, together with both timings
            // in milliseconds; a ConflictingService error is only logged, so callers cannot tell
            // whether the add happened.
            capabilityManager.addCapability(
                BackgroundProcessingCapability(
                    capabilityIdentifier,
                    CloudSdkBackUpWorker::class.java.name,
                    initialDelayMillis,
                    backupIntervalMillis
                )
            )
        } catch (e: ConflictingService) {
            log.error(logTag, "addBackgroundCapability, CapabilityError.ConflictingService")
        }
    }

    private fun addRemoveUploadTask(backupEnabled: Boolean) {
        log.debug(logTag, "addRemoveUploadTask, backupEnabled = $backupEnabled")

        capabilityManager?.let { capabilityManager ->
            if (backupEnabled) {
                try {
                    // Used purely as an existence check: a normal return leaves things unchanged,
                    // while ServiceNotFound leads to registering the capability.
                    capabilityManager.getCapability(uploadCapabilityIdentifier)
                    log.debug(logTag, "capability already registered")
                } catch (e: ServiceNotFound) {

                    val cloudSdkBackupScheduler = cloudSdkBackupSchedulerProvider.get()
                    addBackgroundCapability(
                        capabilityManager,
                        uploadCapabilityIdentifier,
                        cloudSdkBackupScheduler.initialDelayMillis,
                        cloudSdkBackupScheduler.backupRepeatIntervalMillis
                    )
                    // The submitted event is tagged only on this path, not on the re-add in
                    // onSettingKeysChanged, which tags just the preceding removal.
                    val backgroundUploadAnalytics = backgroundUploadAnalyticsProvider.get()
                    val attributes = LinkedHashMap<String, String>()
                    attributes["Details"] = "Work Manager"
                    attributes["Result"] = "Success"
                    backgroundUploadAnalytics.tagBackgroundEvent(AnalyticsEventConstants.eventBackgroundProcessingTaskSubmitted, attributes)
                    log.error(logTag, "addRemoveUploadTask, add uploadCapability")
                }
            } else {
                removeBackgroundCapability(capabilityManager, uploadCapabilityIdentifier)
            }
        }
    }

    /**
     * Lookup, removal from the manager's capabilities collection and listener notification run
     * under the manager's monitor, so no other block synchronized on the same manager runs between
     * finding the capability and removing it.
     */
    fun removeBackgroundCapability(
        capabilityManager: CapabilityManager,
        capabilityIdentifier: CapabilityIdentifier
    ) {
        try {
            synchronized(capabilityManager) {
                val capability =
                    capabilityManager.getCapability(capabilityIdentifier)

                capabilityManager.capabilities.remove(capability)
                capabilityManager.notifyListeners()
            }
            val backgroundUploadAnalytics = backgroundUploadAnalyticsProvider.get()
            val attributes = LinkedHashMap<String, String>()
            attributes["Details"] = "Work Manager"
            attributes["Result"] = "Success"
            backgroundUploadAnalytics.tagBackgroundEvent(AnalyticsEventConstants.eventBackgroundProcessingTaskRemoved, attributes)
            log.debug(logTag, "removeBackgroundCapability, remove uploadCapability")
        } catch (e: ServiceNotFound) {
            // Nothing is registered under the identifier, so nothing is removed and no removed
            // event is tagged.
            log.error(logTag, "removeBackgroundCapability, no uploadCapability")
        }
    }

    companion object {
        const val logTag = "CloudSdkBackgroundTasks"
        /**
         * The single identifier used for every lookup, add and remove of the upload capability in
         * this class.
         */
        val uploadCapabilityIdentifier =
            CapabilityIdentifier("CloudSdkBackUpWorkerBackground")

    }

}
