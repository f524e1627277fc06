/*
 * Registers per-id notification build and action services, creates their Android channels, and
 * builds, posts, cancels or wraps notifications for foreground work. An int id is split into
 * fields: bits 16 and up pick the build service and channel, and bits 8..15 give the Android
 * notify id. registerService must run for a service id before buildNotification can return a
 * notification, because both the service map and the channel lookup are keyed by that id.
 * showNotification posts only when notifications are enabled for the app and for the channel. When
 * an analytics capability is present, it also reports display events from a map carried in the
 * notification extras.
 */
package com.minonia.android.notification

import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import com.minonia.android.analytics.api.TaxonomyAttributes
import com.minonia.android.analytics.api.TaxonomyEvents
import com.minonia.android.common.service.ForegroundInfo
import com.minonia.android.common.service.ServiceType
import com.minonia.android.notification.actionservice.NotificationActionServices
import com.minonia.android.notification.analytics.capabilities.AnalyticsNotificationCapability
import com.minonia.android.notification.buildservice.DefaultNotificationBuildService
import com.minonia.android.notification.buildservice.NotificationBuildService
import com.minonia.android.notification.buildservice.NotificationBuildServices
import com.minonia.android.notification.buildservice.NotificationBuilder
import com.minonia.android.notification.buildservice.NotificationChannelBuilder
import com.minonia.android.notification.channel.AndroidNotificationChannel
import com.minonia.android.notification.channel.NotificationChannelManager
import com.minonia.android.notification.utils.NotificationBuildUtils
import com.minonia.android.notification.utils.NotificationChannelBuildUtils
import com.minonia.android.notification.utils.NotificationChannelUtils
import com.minonia.android.notification.utils.NotificationUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance, so the service maps and channel state are common to all callers.
 */
@Singleton
class NotificationManager @Inject constructor(
    private val log: Log,
    val androidNotificationManager: android.app.NotificationManager,
    private val notificationUtils: NotificationUtils,
    private val notificationBuildServices: NotificationBuildServices,
    private val notificationActionServices: NotificationActionServices,
    private val defaultNotificationBuildService: DefaultNotificationBuildService,
    private val capabilityManager: CapabilityManager,
) {

    /**
     * Owns the channel lookups used by buildNotification and showNotification, and wraps the same
     * Android manager that posts and cancels.
     */
    private val notificationChannelManager: NotificationChannelManager =
        NotificationChannelManager(this.androidNotificationManager, NotificationChannelUtils(notificationUtils.context, notificationUtils.log))
    /**
     * Refreshed on every showNotification call that passes the enablement checks, and null when no
     * capability of that type is registered.
     */
    private var analyticsNotificationCapability: AnalyticsNotificationCapability? = null

    /**
     * Stores both services under the same key and creates the channel. The first registration for
     * an id wins, and later calls change nothing, not even the action service. A null action
     * service is stored as given.
     */
    fun registerService(id: Int, notificationBuildService: NotificationBuildService,
                        notificationActionService: BaseNotificationActionService?) {
        if (notificationBuildServices.containsKey(id)) {
            // this notificationServiceId have already registered
            return
        }
        notificationBuildServices[id] = notificationBuildService
        notificationActionServices[id] = notificationActionService
        // The channel comes from the build service just stored. If that service returns null, no
        // Android channel is created here.
        val notificationChannel = createAndroidNotificationChannel(id)
        if (notificationChannel != null) {
            notificationChannelManager.channelGroup.manager.createNotificationChannel(notificationChannel.channel)
        }
    }

    /**
     * Returns null for an unregistered id. Otherwise it asks that build service for a channel,
     * passing the id and the app resources.
     */
    private fun createAndroidNotificationChannel(id: Int): AndroidNotificationChannel? {
        return if (!notificationBuildServices.containsKey(id)) {
            null
        } else {
            val notificationBuildService: NotificationBuildService =
                notificationBuildServices.get(id)!!
            return notificationBuildService.createChannel(
                NotificationChannelBuilder(id, NotificationChannelBuildUtils(), notificationUtils.context.resources),
            )
        }
    }

    /** The Android notify id that an id carries in bits 8..15; cancelNotification posts under the same one. */
    fun getNotificationId(id: Int): Int = id shr 8 and 0xFF

    /**
     * Example: id 0x00020300 cancels Android notification 3.
     */
    fun cancelNotification(id: Int) {
        // bits 8..15 of the id hold the Android notification id
        val notifyId = id shr 8 and 0xFF
        // Any two ids with equal bits 8..15 share one Android notification, whatever their service
        // id.
        androidNotificationManager.cancel(notifyId)
    }

    /**
     * The notify id always comes from the requested id, even when the default notification
     * replaces the requested one. On that path, registerService(1, ...) does nothing after its
     * first call.
     */
    fun createForegroundInfo(id: Int, vararg args: Any): ForegroundInfo {
        val serviceType = ServiceType.DATA_SYNC
        val notifyId = id shr 8 and 0xFF
        var notification: Notification? = buildNotification(id, *args)
        if (notification == null) {
            log.d(TAG, "Notification is null for %d and providing the default notification", id)
            registerService(1, defaultNotificationBuildService, null)
            // default notification: service id 1 in the upper 16 bits, notify id 1 in bits 8..15
            notification = buildNotification(65792, *args)
        }
        // Throws NullPointerException if the default service also yields no notification, for
        // instance when no channel is found for service id 1.
        return ForegroundInfo(notifyId, notification!!)
    }

    /**
     * Returns null unless both a build service and a channel exist for the service id in the upper
     * bits. For example, id 0x00030500 needs service 3 and is posted as notify id 5. The full id
     * is passed to configureBuilder, so one service can vary its notification by the lower bits.
     */
    fun buildNotification(id: Int, vararg args: Any): Notification? {
        val notificationServiceId = id shr 16
        val notificationChannel =
            notificationChannelManager.channelGroup.findChannel(notificationServiceId)
        val androidNotificationChannelId =
            if (notificationChannel != null) (notificationChannel as AndroidNotificationChannel).channel.id else null
        return if (notificationBuildServices.containsKey(notificationServiceId) && androidNotificationChannelId != null) {
            val notificationBuildService =
                notificationBuildServices.get(notificationServiceId)
            val nBuilder =
                notificationBuildService!!.configureBuilder(
                    NotificationBuilder(
                        NotificationBuildUtils(
                            notificationUtils.context,
                        ),
                    ),
                    id,
                )
            val builder = nBuilder.builder
            // Uses the channel id found for this service id, which ties the notification to the
            // registered channel.
            builder.setChannelId(androidNotificationChannelId)

            val notification: Notification = builder.build()
            notification.flags = notification.flags
            notification
        } else {
            log.d(
                TAG,
                "NotificationService or NotificationChannel does not exist for %d",
                id,
            )
            null
        }
    }
    /**
     * Posts only when the notification builds, notifications are enabled for the app, and the
     * channel importance is not IMPORTANCE_NONE. Every other case is logged as an error and
     * nothing is posted.
     */
    fun showNotification(id: Int, vararg args: Any) {
        val notification = buildNotification(id, *args)
        if (notification == null) {
            log.e(TAG, "Notification is not defined")
        } else {
            // the bits above 16 of the id hold the notification service id
            val notificationServiceId = id shr 16
            val channelUtils = notificationChannelManager.utils
            // If all notifications are disabled for the app, control drops to the blocked log
            // below.
            if (NotificationManagerCompat.from(channelUtils.context).areNotificationsEnabled()) {
                val notificationChannel =
                    notificationChannelManager.channelGroup.findChannel(notificationServiceId)
                if (notificationChannel == null ||
                    (notificationChannel as AndroidNotificationChannel).channel.importance !=
                    android.app.NotificationManager.IMPORTANCE_NONE
                ) {
                    // Looked up on each call, so a capability registered later is picked up. Only
                    // the first match is used.
                    val capabilities = capabilityManager.findByType(AnalyticsNotificationCapability::class.java)
                    analyticsNotificationCapability =
                        if (capabilities.isNotEmpty()) capabilities.first() as AnalyticsNotificationCapability else null

                    val capability = analyticsNotificationCapability
                    if (capability != null) {
                        // Build services opt in to display tracking by putting a map under this
                        // key in the extras. The cast below throws if the stored value is not a
                        // Map.
                        val map = notification.extras.get(ANALYTICS_NOTIFICATION_CAPABILITY_MAP)
                        if (map != null) {
                            val displayedMap = map as Map<*, *>
                            capability.log.d(AnalyticsNotificationCapability.TAG, "notificationDisplayed map:$displayedMap")
                            val source = displayedMap["Source"] as String?
                            val valueCleaner = capability.cleaner
                            val resources = capability.resources
                            val analyticsService = capability.analyticsService
                            // Only the Flashback and Highlight sources are tracked, each sending
                            // the cleaned Type under the type attribute. Any other source, or a
                            // missing one, posts without an event.
                            if (source == "Flashback") {
                                val attribute = resources.getString(TaxonomyAttributes.attributeTypeRes)
                                // When the cleaner returns null, an empty string is sent as the
                                // attribute value.
                                val value = valueCleaner.cleanValue(displayedMap["Type"] as String?) ?: ""
                                analyticsService.trackEvent(
                                    TaxonomyEvents.flashbackNotificationRes,
                                    mapOf(attribute to value),
                                )
                            } else if (source == "Highlight") {
                                val attribute = resources.getString(TaxonomyAttributes.attributeTypeRes)
                                val value = valueCleaner.cleanValue(displayedMap["Type"] as String?) ?: ""
                                analyticsService.trackEvent(
                                    TaxonomyEvents.highlightNotificationRes,
                                    mapOf(attribute to value),
                                )
                            }
                        }
                    }
                    val notifyId = id shr 8 and 0xFF
                    // Posting under the masked id replaces any shown notification that has the
                    // same bits 8..15.
                    androidNotificationManager.notify(notifyId, notification)
                    return
                }
            }
            // Reached when app notifications are off or the channel importance is IMPORTANCE_NONE.
            log.e(TAG, "NotificationChannel is blocked for %d", id)
        }
    }

    companion object {
        private const val TAG = "com.minonia.android.notification.NotificationManager"
        private const val ANALYTICS_NOTIFICATION_CAPABILITY_MAP = "AnalyticsNotificationCapabilityMap"
    }
}
