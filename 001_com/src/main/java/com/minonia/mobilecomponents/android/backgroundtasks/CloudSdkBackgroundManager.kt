/*
 * Keeps the background upload capability in line with a feature flag and the account's
 * provisioning state. The manager registers itself as a configuration observer when it is
 * constructed, so every configuration update reruns register. When both conditions hold, register
 * creates a BackgroundCapabilityManager once. It then hooks CloudSdkBackgroundTasks to sync
 * setting changes and applies the current settings. Otherwise it falls back to unregister, which
 * detaches that listener and removes the upload capability.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.minonia.android.util.Log
import com.minonia.android.workmanager.capabilities.BackgroundCapabilityManager
import com.minonia.android.workmanager.factory.BackgroundTaskFactoryAccess
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class CloudSdkBackgroundManager @Inject constructor(
    private val context: Context,
    private val log: Log,
    private val featureManager: Provider<FeatureManager>,
    private val cloudSdkBackgroundTasks: CloudSdkBackgroundTasks,
    private val backgroundTaskFactoryAccess: BackgroundTaskFactoryAccess,
    private val capabilityManager: CapabilityManager,
    configurationSdk: ConfigurationSdk,
    private val nabUtil: Provider<NabUtil>
) : ConfigurationObservable {
    /**
     * Created at most once, on the first successful register, and kept after that. unregister does
     * not clear it.
     */
    private var backgroundCapabilityManager: BackgroundCapabilityManager? = null

    companion object {
        private val TAG: String = CloudSdkBackgroundManager::class.java.simpleName
    }

    init {
        // From construction on, each configuration change from the SDK leads to a call to
        // register.
        configurationSdk.registerObserver(this)
    }

    fun register() {
        val isFeatureEnabled = featureManager.get()
            .isEnabled("backgroundUploadCapabilityEnabled")
        val isStateProvisioned = nabUtil.get().isStateProvisioned()
        log.i(TAG, "register featureEnabled:$isFeatureEnabled, isStateProvisioned : $isStateProvisioned")
        // Both the feature flag and the provisioned state are required. If either one is false,
        // the manager unregisters.
        if (isFeatureEnabled && isStateProvisioned) {
            if (backgroundCapabilityManager == null) {
                backgroundCapabilityManager =
                    BackgroundCapabilityManager(context, log, capabilityManager).apply {
                    this@CloudSdkBackgroundManager.log.d(
                        TAG,
                        "initializeBackgroundCapabilityManager, backgroundTaskFactoryAccess is initialized successfully with $this ${backgroundTaskFactoryAccess.hashCode()}"
                    )
                }
            }
            cloudSdkBackgroundTasks.apply {
                log.i(CloudSdkBackgroundTasks.logTag, "register")
                // The capability manager is assigned on every register call, before the listener
                // is attached and the settings are applied.
                capabilityManager = this@CloudSdkBackgroundManager.capabilityManager
                // Listen for sync configuration changes and apply the current configuration
                syncConfigurationPrefHelperProvider.get().addListener(this)
                onSettingKeysChanged(ArrayList())
            }
        } else {
            unregister()
        }
    }

    fun unregister() {
        log.i(TAG, "unregister")
        cloudSdkBackgroundTasks.apply {
            capabilityManager = this@CloudSdkBackgroundManager.capabilityManager
            // The tasks object is removed directly from the helper's listener collection, which
            // undoes the addListener call in register.
            syncConfigurationPrefHelperProvider.get().listeners.remove(this)
            removeBackgroundCapability(
                this@CloudSdkBackgroundManager.capabilityManager,
                CloudSdkBackgroundTasks.uploadCapabilityIdentifier
            )
        }
    }

    /**
     * hasChange and exception are only logged. register runs on every notification, so the flag
     * and provisioning state are re-read each time.
     */
    override fun onConfigurationChanged(hasChange: Boolean, exception: SncException?) {
        log.i(TAG, "configurationUpdated hasChange: $hasChange")
        register()
    }
}
