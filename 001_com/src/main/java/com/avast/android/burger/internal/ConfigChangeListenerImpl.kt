/*
 * Merges a remote configuration Bundle into the current config held by the config provider, and
 * then acts on whatever changed. Each bundle key is read, mostly with the current value as its
 * default, and compared with that value; if any comparison differs, a rebuilt config is published
 * under the provider's lock. When the version moves and is accepted, a configuration-changed event
 * is sent on the channel before the version is saved to preferences. After that the topic filter's
 * rules are rebuilt under its write lock if the rule list differs, and the scheduler is asked for
 * heartbeat or upload work based on the interval, version and silent-mode results.
 */
package com.avast.android.burger.internal

import android.os.Bundle
import android.text.TextUtils
import com.avast.analytics.sender.proto.SkyringIdentity
import com.avast.android.burger.ABNTest
import com.avast.android.burger.event.EventUtils
import com.avast.android.burger.event.LifecycleConfigurationChangedEvent
import com.avast.android.burger.event.TemplateBurgerEvent
import com.avast.android.burger.internal.config.BurgerConfigProvider
import com.avast.android.burger.internal.config.DefaultBurgerConfigProvider
import com.avast.android.burger.internal.filter.DefaultTopicFilter
import com.avast.android.burger.internal.filter.Rule
import com.avast.android.burger.internal.filter.TopicFilter
import com.avast.android.burger.internal.scheduling.Scheduler
import com.avast.android.burger.settings.DefaultSettings
import com.avast.android.burger.settings.Settings
import com.avast.android.burger.util.LH
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs as one injected instance, but updateConfig casts the settings, provider and filter to their
 * Default classes, so other implementations would fail those casts at runtime.
 */
@Singleton
internal class ConfigChangeListenerImpl @Inject constructor(
    private val configProvider: BurgerConfigProvider,
    private val topicFilter: TopicFilter,
    private val scheduler: Scheduler,
    private val settings: Settings,
    private val channel: Channel<TemplateBurgerEvent>
) {
    @Suppress("ComplexMethod")
    fun updateConfig(config: Bundle) {
        val prefs = settings as DefaultSettings
        val currentConfig = (configProvider as DefaultBurgerConfigProvider).config
        // The current config keeps its version in sessionTimeoutMillis, so a zero there counts as
        // no remote config having been loaded yet.
        val currentVersion = currentConfig.sessionTimeoutMillis
        val hasLoadedRemoteConfig = currentVersion != 0L

        val newVersion = config.getLong("configVersion", 0)
        // lastVersion is the version saved after the last reported change, and it is what the
        // downgrade check below compares against.
        val lastVersion = prefs.prefs.getLong("configVersion", 0)
        val versionDiffers = newVersion != currentVersion
        // With a loaded config, any differing version is accepted; otherwise, for example,
        // lastVersion 5 with newVersion 3 gives false, so the lower version is not reported.
        val shouldUpdateVersion =
            if (hasLoadedRemoteConfig) {
                true
            } else if (lastVersion == 0L && prefs.firstRun.compareAndSet(true, false)) {
                // if we have only default, we want to store version 0, but only once
                prefs.prefs.edit().putBoolean("firstRunDone", true).apply()
                true
            } else {
                // otherwise we apply the new config only if version has been increased
                newVersion > lastVersion
            }
        // Example: newVersion 7, currentVersion 0 and lastVersion 6 give versionDiffers true and 7
        // > 6, so versionChanged is true.
        val versionChanged = versionDiffers && shouldUpdateVersion

        var burgerConfig = currentConfig

        // Most values default to the current config value, so a missing key never counts as a
        // change; keys read without a default (filtering rules, ABN tests, client IP, Skyring
        // identity, AppsFlyer id, silent mode) become empty, null or false when missing and can
        // count as a change.
        val newEnvelopeCapacity = config.getInt("burgerEnvelopeCapacity", burgerConfig.envelopeCapacity)
        val newQueueCapacity = config.getInt("burgerQueueCapacity", burgerConfig.queueCapacity)
        val newSendingInterval = config.getLong("burgerSendingInterval", burgerConfig.sendIntervalMillis)
        val shouldUpdateSendingInterval = newSendingInterval != burgerConfig.sendIntervalMillis
        val newHeartBeatInterval = config.getLong("burgerHeartBeatInterval", burgerConfig.cacheExpiryMillis)
        val heartBeatIntervalChanged = newHeartBeatInterval != burgerConfig.cacheExpiryMillis
        val newFilteringRules: List<String> = config.getStringArrayList("burgerFilteringRules") ?: emptyList()
        // This is plain list equality against commonCustomParams, so a reordered list counts as
        // different here, unlike in the filter check further down.
        val filteringRulesSame = burgerConfig.commonCustomParams == newFilteringRules
        val newAbnTests = ABNTest.copyParcelableList(config.getParcelableArrayList<ABNTest>("burgerABNTests"))
        val abnTestsSame = burgerConfig.excludedEvents == newAbnTests

        val currentUuid = burgerConfig.uuid
        // A present uuid key replaces the current value even when it maps to null, which clears
        // it; an absent key keeps the current UUID.
        var newUuid = if (config.containsKey("uuid")) config.getString("uuid", null) else currentUuid
        // Only exactly 16 ASCII letters or digits pass; a 15-character value, for example, becomes
        // null and so also clears the stored UUID.
        if (newUuid != null && !Regex("^[a-zA-Z0-9]{16}$").matches(newUuid)) {
            // don't allow a different UUID format
            LH.log.error(
                "Invalid UUID '%s' passed in config change. UUID doesn't match pattern ^[a-zA-Z0-9]{16}$",
                newUuid
            )
            newUuid = null
        }
        val uuidSame = currentUuid == newUuid

        val newPartnerId = config.getString("partnerId", burgerConfig.partnerId)
        val partnerIdSame = burgerConfig.partnerId == newPartnerId
        val newAlphaWalletKey = config.getString("alphaWalletKey", burgerConfig.campaignId)
        // TextUtils.equals treats two nulls as equal, so a null on both sides is not a change.
        val alphaWalletKeySame = TextUtils.equals(burgerConfig.campaignId, newAlphaWalletKey)
        val newAlphaContainerId = config.getString("alphaContainerId", burgerConfig.productName)
        val alphaContainerIdSame = TextUtils.equals(burgerConfig.productName, newAlphaContainerId)
        val newClientIpAddress = config.getString("clientIpAddress", null)
        val clientIpAddressSame = TextUtils.equals(burgerConfig.deviceId, newClientIpAddress)
        val newVpnName = config.getString("vpnVpnName", burgerConfig.appId)
        val vpnNameSame = TextUtils.equals(burgerConfig.appId, newVpnName)
        val newAppVariant = config.getInt("appVariant", burgerConfig.retryCount)
        val appVariantChanged = newAppVariant != burgerConfig.retryCount
        val newBackendEnvironment = config.getString("backendEnvironment")
        // A missing backend environment never counts as a change, and the builder below keeps the
        // old installerId in that case.
        val backendEnvironmentChanged =
            newBackendEnvironment != null && newBackendEnvironment != burgerConfig.installerId
        val newClientTelemetry = config.getBoolean("clientTelemetry", burgerConfig.isTrackingEnabled)
        val clientTelemetryChanged = newClientTelemetry != burgerConfig.isTrackingEnabled
        // getBoolean without a default returns false, so a bundle without silentMode switches
        // silent mode off if it was on.
        val newSilentMode = config.getBoolean("silentMode")
        val silentModeChanged = newSilentMode != burgerConfig.isLoggingEnabled
        val newLicense = config.getString("license", burgerConfig.sku)
        val licenseSame = TextUtils.equals(burgerConfig.sku, newLicense)

        // A blob that fails to decode is treated like a missing one and becomes null, which
        // differs from any stored identity.
        val newSkyringIdentity: SkyringIdentity? = config.getByteArray("skyringIdentity")?.let {
            try {
                SkyringIdentity.ADAPTER.decode(it)
            } catch (e: Exception) {
                LH.log.errorThrowable(e, "Unable to parse SkyringIdentity blob")
                null
            }
        }
        val skyringIdentitySame = burgerConfig.identity == newSkyringIdentity
        val newAppsFlyerId = config.getString("appsFlyerId")
        val appsFlyerIdSame = TextUtils.equals(burgerConfig.apiKey, newAppsFlyerId)

        // Any single difference, including a version difference that shouldUpdateVersion rejected,
        // rebuilds the whole config from the bundle values.
        val configChanged = versionDiffers ||
                newEnvelopeCapacity != burgerConfig.envelopeCapacity ||
                newQueueCapacity != burgerConfig.queueCapacity ||
                shouldUpdateSendingInterval ||
                !abnTestsSame ||
                heartBeatIntervalChanged ||
                !uuidSame ||
                !partnerIdSame ||
                appVariantChanged ||
                backendEnvironmentChanged ||
                !alphaWalletKeySame ||
                !alphaContainerIdSame ||
                !vpnNameSame ||
                clientTelemetryChanged ||
                !clientIpAddressSame ||
                silentModeChanged ||
                !licenseSame ||
                !filteringRulesSame ||
                !skyringIdentitySame ||
                !appsFlyerIdSame

        if (shouldUpdateSendingInterval) {
            // shift the already scheduled regular upload by a random part of the new interval
            val alreadyScheduled = prefs.prefs.getLong("burgerJobRegular", -1)
            // -1 means no regular upload time was stored. Otherwise the stored time moves forward
            // by a random fraction of the new interval: for example, an interval of 3600000 with a
            // draw of 0.25 adds 900000.
            if (alreadyScheduled != -1L) {
                val delta = DefaultSettings.random.nextDouble() * newSendingInterval
                prefs.prefs.edit().putLong("burgerJobRegular", alreadyScheduled + delta.toLong()).apply()
            }
        }

        if (configChanged) {
            val configBuilder = burgerConfig.toBuilder()

            // Update config with values from bundle
            configBuilder.apply {
                setEnvelopeCapacity(newEnvelopeCapacity)
                setQueueCapacity(newQueueCapacity)
                setSendIntervalMillis(newSendingInterval)
                setCommonCustomParams(newFilteringRules)
                setExcludedEvents(newAbnTests)
                setCacheExpiryMillis(newHeartBeatInterval)
                // newVersion is stored whenever anything changed; only versionChanged decides
                // whether the event is sent and the version is saved below.
                setSessionTimeoutMillis(newVersion)
                setUUID(newUuid)
                setPartnerId(newPartnerId)
                setRetryCount(newAppVariant)
                setInstallerId(newBackendEnvironment ?: burgerConfig.installerId)
                setCampaignId(newAlphaWalletKey)
                setProductName(newAlphaContainerId)
                setAppId(newVpnName)
                setTrackingEnabled(newClientTelemetry)
                setDeviceId(newClientIpAddress)
                setLoggingEnabled(newSilentMode)
                setSku(newLicense)
                setIdentity(newSkyringIdentity)
                setApiKey(newAppsFlyerId)
            }

            // Config changed (no matter only the version or more keys)
            burgerConfig = configBuilder.build()
            val provider = configProvider as DefaultBurgerConfigProvider
            // The rebuilt config replaces mConfig while the provider's monitor is held.
            synchronized(provider) {
                provider.mConfig = burgerConfig
                LH.log.debug("Config has changed:\n$burgerConfig")
            }

            // we want to send LifecycleConfigurationChangedEvent only when config version actually changed
            if (versionChanged) {
                // we need to update config first and then produce an event (we want to have config updated)
                val eventBuilder = TemplateBurgerEvent.newBuilder()
                // The event type prefix is read from the rebuilt config, which is why the config
                // is published before this point.
                eventBuilder.setEventType(
                    EventUtils.withTypePrefix(burgerConfig.eventTypePrefix, LifecycleConfigurationChangedEvent.EVENT_TYPE)
                )
                val event = LifecycleConfigurationChangedEvent(eventBuilder)
                // trySendBlocking blocks this thread until the channel accepts the event; if the
                // channel is closed, it returns a failure instead of throwing, and that result is
                // not checked.
                channel.trySendBlocking(event)
            }

            // we set lastVersion AFTER sending the event
            if (versionChanged) {
                prefs.prefs.edit().putLong("configVersion", newVersion).apply()
            }
        }

        // rebuild the filter rules only if the list of rules has changed
        val filter = topicFilter as DefaultTopicFilter
        val readLock = filter.readLock
        readLock.lock()
        val filterChanged = try {
            val currentRules = filter.filteringRules
            // Order is ignored: the rules count as unchanged when the stored list is non-null, has
            // the same size and each stored rule appears in the new list. A null stored list
            // always causes a rebuild, even for an empty new list.
            !(currentRules != null && newFilteringRules.size == currentRules.size &&
                    currentRules.all { newFilteringRules.contains(it) })
        } finally {
            readLock.unlock()
        }
        if (filterChanged) {
            val writeLock = filter.writeLock
            writeLock.lock()
            try {
                // The raw strings and the parsed rules are replaced together under the write lock,
                // so read-lock holders see both or neither. Strings that Rule.parse turns into
                // null are dropped, so rules can be shorter than filteringRules.
                filter.filteringRules = newFilteringRules
                val rules = ArrayList<Rule>()
                if (newFilteringRules.isNotEmpty()) {
                    for (ruleString in newFilteringRules) {
                        val rule = Rule.parse(ruleString)
                        if (rule != null) {
                            rules.add(rule)
                        }
                    }
                }
                filter.rules = rules
            } finally {
                writeLock.unlock()
            }
        }

        // The heartbeat is rescheduled with replace set to true only when an accepted version
        // change also brings a new heartbeat interval.
        if (versionChanged && heartBeatIntervalChanged) {
            scheduler.scheduleDelayed(
                newHeartBeatInterval, Scheduler.WorkType.HEARTBEAT, true
            )
        }

        // we force the upload if the sending interval changed and the version may be updated,
        // or if the config version changed and the config asks for an immediate upload
        val forceUpload =
            (shouldUpdateSendingInterval && shouldUpdateVersion) || (versionChanged && burgerConfig.isConfigVersionReporting)
        // otherwise schedule a new one only if "silentMode" has been turned off
        val silentModeDisabled = silentModeChanged && !newSilentMode
        // Example: a new sending interval with shouldUpdateVersion true uploads at once. If only
        // silentMode went from true to false, the upload waits one interval and replaces existing
        // work only if the interval also changed.
        if (forceUpload) {
            scheduler.scheduleWork(
                Scheduler.WorkType.UPLOAD
            )
        } else if (silentModeDisabled) {
            // burgerConfig is the rebuilt config whenever anything changed, so this is the new
            // interval, or the current one otherwise.
            scheduler.scheduleDelayed(
                burgerConfig.sendIntervalMillis, Scheduler.WorkType.UPLOAD, shouldUpdateSendingInterval
            )
        }
    }
}
