/*
 * Drains queued events on one background coroutine and stores them as encoded Record protos. Each
 * valid event whose type list is empty or starts with 0 gets config.eventTypePrefix as its first
 * type and is stored directly. Any other event is stored first; then the persisted-events store is
 * migrated, loaded, decoded and replayed into records, and cleared if anything was replayed.
 * persistEvent drops events rejected by topicFilter. It appends to the last record file while that
 * record has room and matches the current product, identity and connection, and otherwise writes a
 * new record. Every stored event re-schedules the upload.
 */
package com.avast.android.burger.internal

import android.content.Context
import com.avast.analytics.sender.proto.Connection
import com.avast.analytics.sender.proto.Event
import com.avast.analytics.sender.proto.Identity
import com.avast.analytics.sender.proto.Product
import com.avast.analytics.sender.proto.Record
import com.avast.android.burger.BurgerConfig
import com.avast.android.burger.event.TemplateBurgerEvent
import com.avast.android.burger.event.EventUtils
import com.avast.android.burger.internal.config.BurgerConfigProvider
import com.avast.android.burger.internal.config.DefaultBurgerConfigProvider
import com.avast.android.burger.internal.filter.TopicFilter
import com.avast.android.burger.internal.scheduling.Scheduler
import com.avast.android.burger.internal.storage.BasePersistedManager
import com.avast.android.burger.internal.storage.PersistedEventsManager
import com.avast.android.burger.internal.storage.PersistedRecordsManager
import com.avast.android.burger.util.LH
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@Singleton
internal class BurgerMessageCollector @Inject constructor(
    private val topicFilter: TopicFilter,
    private val persistedEventsManager: PersistedEventsManager,
    private val persistedRecordsManager: PersistedRecordsManager,
    private val configProvider: BurgerConfigProvider,
    private val scheduler: Scheduler,
    private val context: Context,
    private val productProvider: Provider<Product>,
    private val identityProvider: Provider<Identity>,
    private val connectionProvider: Provider<Connection>,
    dispatcher: CoroutineDispatcher
) {
    /**
     * Unlimited capacity, so trySend only fails once the channel is closed. Elements left
     * undelivered, for example on cancellation, are logged and not processed.
     */
    val eventChannel: Channel<TemplateBurgerEvent> = Channel(
        Channel.UNLIMITED,
        onUndeliveredElement = { element ->
            LH.log.warn("Discarding event due to cancellation: $element")
        }
    )

    private val scope = CoroutineScope(dispatcher)

    // Both managers are file-backed; the interfaces are markers only.
    private val eventsStore get() = persistedEventsManager as BasePersistedManager
    /**
     * These getters cast on every access and throw ClassCastException if a manager is not a
     * BasePersistedManager.
     */
    private val recordsStore get() = persistedRecordsManager as BasePersistedManager

    init {
        // Single consumer: events are handled one at a time in arrival order until the channel is
        // closed or the scope is cancelled.
        scope.launch {
            for (event in eventChannel) {
                LH.eventsLog.debug("Added event:$event")

                val underlyingEvent = event.mEvent

                if (!EventUtils.isValid(underlyingEvent)) {
                    LH.log.debug("Unable to process, invalid proto.")
                    continue
                }

                var notSet = false

                // Example: a type of [0, 5] sets notSet, and in the else branch it becomes
                // [eventTypePrefix, 5].
                if (underlyingEvent.type.size < 1 || underlyingEvent.type[DEFAULT_INDEX] == 0) {
                    notSet = true
                }

                // Config is read again for each event, so a config change applies from the next
                // event on.
                val config = (configProvider as DefaultBurgerConfigProvider).config

                if (!notSet) {
                    persistEvent(underlyingEvent, config)

                    // Migration runs before the load so that migrated entries are included in this
                    // pass.
                    eventsStore.migrateLegacyData(context)

                    val events = ArrayList<Event>()
                    // Only the load holds the persistedEventsManager lock; decoding below runs
                    // outside it.
                    synchronized(persistedEventsManager) {
                        eventsStore.loadPersisted(context, true)
                    }.takeIf { it.isNotEmpty() }?.forEach {
                        var data: Event? = null
                        // A decode IOException or any other exception drops only that entry, and
                        // the loop continues with the next one.
                        try {
                            data = Event.ADAPTER.decode(it)
                            if (!EventUtils.isValid(data)) {
                                LH.log.debug("Skipping invalid persisted entity. ${EventUtils.eventTypeToString(data)}")
                                return@forEach
                            }

                            // This applies the same prefix rule as the channel path: for example,
                            // [0] becomes [eventTypePrefix].
                            val type = if (data.type.size < 1 || data.type[DEFAULT_INDEX] == 0) {
                                data.newBuilder().apply {
                                    this.type = this.type.toMutableList().also { it[DEFAULT_INDEX] = config.eventTypePrefix }
                                }.build()
                            } else {
                                data
                            }

                            events.add(type)
                        } catch (e: IOException) {
                            LH.log.errorThrowable(e, "Error parsing from byte array.")
                        } catch (e: Exception) {
                            LH.log.errorThrowable(e, "Failed to process: ${EventUtils.eventTypeToString(data)}")
                        }
                    }

                    // The store is cleared only when at least one entry was replayed, so a store
                    // holding only invalid or undecodable entries is kept as is.
                    if (events.isNotEmpty()) {
                        events.forEach {
                            persistEvent(it, config)
                        }

                        eventsStore.clearPersisted(context)
                    }
                } else {
                    val typedEvent = underlyingEvent.newBuilder().apply {
                        val types = type.toMutableList()
                        types[DEFAULT_INDEX] = config.eventTypePrefix
                        type(types)
                    }.build()

                    persistEvent(typedEvent, config)
                }

            }
        }
    }

    private fun persistEvent(event: Event, config: BurgerConfig) {
        // Filtered-out events return here, before any write, so they schedule no upload.
        if (!topicFilter.isIncluded(event)) {
            LH.eventsLog.debug("Event didn't pass the filter: \n%s", EventUtils.eventToJson(event, true).toString())
            return
        }

        // The providers are queried on every call, so each record carries the values current when
        // the event is stored.
        val currentProduct = productProvider.get()
        val currentIdentity = identityProvider.get()
        val connection = connectionProvider.get()

        var written = false
        // Unlocked pre-check; lastFileName is read again inside the lock because it may have
        // changed.
        if (recordsStore.lastFileName != null) {
            // try updating the previous record
            synchronized(persistedRecordsManager) {
                recordsStore.lastFileName?.let { lastFileName ->
                    try {
                        // If loadLast returns null, no append happens and a new record is written.
                        val lastRecord = recordsStore.loadLast(context)?.let {
                            Record.ADAPTER.decode(it)
                        }

                        if (lastRecord != null) {
                            LH.log.debug("Last record event count:${lastRecord.event.size}")
                        }
                        // An append needs all of these: the record holds fewer events than
                        // config.queueCapacity, and product, identity and a non-null connection
                        // equal the current ones. If any fails, a new record is written.
                        if (lastRecord != null && lastRecord.event.size < (configProvider as DefaultBurgerConfigProvider).config.queueCapacity && currentProduct == lastRecord.product && currentIdentity == lastRecord.identity && lastRecord.connection != null && connection != null && lastRecord.connection == connection) {

                            // The event list is copied and extended. Example: with queueCapacity
                            // 4, a last record of 3 events is rewritten in place with 4. A record
                            // already holding 4 makes this event start a new record.
                            val newRecord = lastRecord.newBuilder().apply {
                                event(
                                    ArrayList(this.event).apply {
                                        add(event)
                                    }
                                )
                            }.build()

                            // A false result from writeFile leaves written false, so the event
                            // goes into a new record instead.
                            written =
                                recordsStore.writeFile(context, newRecord.encode(), lastFileName)
                        }
                    } catch (e: IOException) {
                        // Failures are only logged; written stays false, so the event still gets a
                        // new record below.
                        LH.log.warnException(e, "Failed to append event to last record.")
                    } catch (e: Exception) {
                        LH.log.errorThrowable(e, "Failed to append event to last record.")
                    }
                }
            }
        }

        // Connection is set only when non-null. A record written without one can never be appended
        // to, because the append check requires a non-null connection on both sides.
        if (!written) {
            recordsStore.persist(
                context, Record.Builder().apply {
                    proto_version(18)
                    identity(currentIdentity)
                    product(currentProduct)
                    connection?.let {
                        this.connection(it)
                    }
                    event(
                        this.event.toMutableList().apply {
                            add(event)
                        }
                    )
                }.build().encode()
            )
        }

        // Scheduled after every stored event, appends included, with a delay of
        // config.sendIntervalMillis.
        scheduler.scheduleDelayed(config.sendIntervalMillis, Scheduler.WorkType.UPLOAD, false)
    }

    companion object {
        /**
         * Index of the first type entry, the slot that holds the prefix.
         */
        private const val DEFAULT_INDEX = 0
    }
}
