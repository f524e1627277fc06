/*
 * Walks the server's message list one message at a time, fetching pages lazily. fetchMore builds
 * the first request from the types, since date, page size and order, and later requests from the
 * page's next link. fetchPage then waits while a restore is paused, checks battery and network,
 * runs the call and stores the page. nextMessage hands out the page's messages and clears the page
 * when used up, which makes the next call fetch again. The private fields carry this state between
 * calls, so one instance serves one sequential walk.
 */
package com.minonia.mobilecomponents.android.messageminder

import com.minonia.android.networkmanager.reachability.impl.BaseReachability
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl
import com.minonia.mobilecomponents.android.messageminder.exception.BatteryException
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.messageminder.exception.NetworkNotAllowedException
import com.minonia.mobilecomponents.android.messageminder.model.Link
import com.minonia.mobilecomponents.android.messageminder.model.Message
import com.minonia.mobilecomponents.android.messageminder.model.Messages
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.CancelHandler
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks.RestorePauseHandler
import retrofit2.Call
import retrofit2.Response
import java.io.IOException
import java.time.ZoneId
import java.util.ArrayList
import java.util.Date
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException

private const val TAG = "MessageManagerImpl"

internal class MessageManagerImplMessageIterator(
    private val manager: MessageManagerImpl,
    private val types: ArrayList<MessageType>?,
    private val since: Date?,
    private val order: RestoreOrder,
    private val batteryState: BatteryState?,
    private val pauseHandler: RestorePauseHandler?,
    private val anyNetwork: Boolean,
    private val network: Network?
) : MessageManager.MessageIterator {
    /**
     * Messages per request, from config; only a page of exactly this size can have a successor.
     */
    private val pageSize: Int

    /**
     * null means there is no unread page; pageIndex points at the next message to return.
     */
    private var pageMessages: ArrayList<Message>? = null
    private var pageIndex = 0

    /**
     * Set only after a successful fetch, so the first-request parameters are sent again after a
     * failed or pause-interrupted first fetch.
     */
    private var hasFetched = false
    private var nextUrl: String? = null

    init {
        pageSize = (manager.mmConfigurable as MmConfigurableImpl).apiConfigManager.configHolder.pageSize.messageList
    }

    /**
     * Returns true when a non-empty page was stored and false for an empty page; an error status
     * throws. It also returns true without a new page when the request fails with IOException
     * while paused. nextMessage's loop then calls fetchMore again, which waits in the pause loop
     * and repeats the same request.
     */
    fun fetchPage(call: Call<Messages>): Boolean {
        val pauseLockHandler = pauseHandler as RestorePauseable.PauseLockHandler?
        if (pauseLockHandler != null) {
            // Waits on the pause lock until paused turns false. An interrupt returns false, which
            // nextMessage turns into NoSuchElementException.
            synchronized(pauseLockHandler.lock) {
                while (pauseLockHandler.pauseable.paused) {
                    try {
                        manager.log.d(TAG, "Restore paused")
                        val pauseable = pauseLockHandler.pauseable
                        pauseable.updateTransferState(pauseable.dataClassTransfer, "PAUSED")
                        (pauseLockHandler.lock as java.lang.Object).wait()
                        manager.log.d(TAG, "Restore unlocked after pause")
                    } catch (e: InterruptedException) {
                        manager.log.d(TAG, "Restore interrupted")
                        return false
                    }
                }
            }
        }

        // Low battery stops the walk with BatteryException, unless the restore has been paused
        // meanwhile.
        if (batteryState != null && !batteryState.batteryOk) {
            if (pauseLockHandler == null || !pauseLockHandler.pauseable.paused) {
                throw BatteryException("Battery not OK")
            }
        }
        // Leaving WiFi only fails the walk when WiFi-only sync is configured and there is no pause
        // handler; with a pause handler the request proceeds.
        if (!anyNetwork && network != null) {
            val networkImpl = network as NetworkImpl
            if ((networkImpl.configurable as MmConfigurableImpl).wifiOnlySync &&
                !(networkImpl.reachability as BaseReachability).matchesConnectionType("WiFi") &&
                pauseHandler == null
            ) {
                throw NetworkNotAllowedException("Network not allowed")
            }
        }

        val messagesListResponse: Response<Messages>
        try {
            messagesListResponse = call.execute()
        } catch (e: IOException) {
            if (pauseLockHandler != null) {
                synchronized(pauseLockHandler.lock) {
                    if (pauseLockHandler.pauseable.paused) {
                        // Calling pause on restore might start from here
                        return true
                    }
                }
            }
            // Wraps the IOException itself, keeping the reason for the failure.
            throw MessageException(e)
        }

        if (messagesListResponse.isSuccessful) {
            hasFetched = true
            val messages: Messages? = messagesListResponse.body()
            pageMessages = ArrayList(messages!!.getMessages())
            val size: Int = pageMessages!!.size
            if (size > 0) {
                nextUrl = null
                // Example with pageSize 50: a page of 50 looks for a "next" link, while a page of
                // 30 leaves nextUrl null, so fetchMore returns false on the following call.
                if (size == pageSize) {
                    for (link: Link? in messagesListResponse.body()!!.getLinks()) {
                        if ("next" == link!!.getRel()) {
                            val href = link.getHref()
                            nextUrl = if (href != null && href.startsWith("http://")) {
                                href.replace("http://", "https://")
                            } else {
                                href
                            }
                            break
                        }
                    }
                    manager.log.d(TAG, "nextUrl: %s", nextUrl)
                }
                pageIndex = 0
                return true
            }
            return false
        }
        manager.log.d(TAG, "executeMessagesCall Failed ")
        manager.throwResponseError(messagesListResponse)
    }

    /** Whether another message is to be had, fetching the next page when the current one is used up. */
    @Throws(MessageException::class)
    fun hasNext(): Boolean = pageMessages != null || fetchMore()

    /** The next message, as nextMessage gives it. */
    @Throws(MessageException::class)
    fun next(cancelHandler: CancelHandler?): Message = nextMessage(cancelHandler)

    @Throws(MessageException::class)
    override fun nextMessage(cancelHandler: CancelHandler?): Message {
        // Cancellation is checked once per message, before any fetch; the handler must be a
        // RestorePauseable.CancelCheck.
        if (cancelHandler != null && (cancelHandler as RestorePauseable.CancelCheck).isCancelled()) {
            throw CancellationException()
        }
        // Loops because a fetch can return true without storing a page, as after an IOException
        // during a pause.
        while (pageMessages == null) {
            if (!fetchMore()) {
                throw NoSuchElementException()
            }
        }
        val message = pageMessages!![pageIndex++]
        // Clearing the page after its last message makes the next call fetch.
        if (pageIndex == pageMessages!!.size) {
            pageMessages = null
            pageIndex = 0
        }
        return message
    }

    /**
     * Prepares the request for the next page and hands it to fetchPage. Returns false once a page
     * has been fetched and no next link was kept. Any failure in fetchPage, including battery,
     * network and status errors, reaches the caller wrapped in MessageException.
     */
    @Throws(MessageException::class)
    fun fetchMore(): Boolean {
        val call: Call<Messages>
        if (!hasFetched) {
            (manager.mmConfigurable as MmConfigurableImpl).authenticationManager.authTokenIfNeeded
            val typeNames: ArrayList<String> = ArrayList<String>()
            if (types != null && !types.isEmpty()) {
                manager.log.d(TAG, "getMessageIterator request with types, date since: %s", since)
                for (type in types) {
                    typeNames.add(type.typeName)
                }
            } else {
                // With no types given, every MessageType is requested, and RCS only when the RCS
                // feature is enabled.
                for (type in MessageType.values()) {
                    if (type != MessageType.RCS || manager.rcsFeatureVerifier.isRcsFeatureEnabled()) {
                        typeNames.add(type.typeName)
                    }
                }
                manager.log.d(TAG, "getMessageIterator request with all types, date since: %s", since)
            }
            val api = manager.messageMinderApiProvider.get()
            val url = manager.buildMessagesUrl(null)
            val headers = manager.buildHeaders("close")
            var sinceDate: String? = null
            if (since != null) {
                // Formatted in the device's default time zone; without a since date, sinceDate
                // stays null.
                sinceDate = StringToDateConverter.formatDate(since, ZoneId.systemDefault())
            }
            call = api.getMessagesList(url, headers, pageSize, typeNames, sinceDate, order.sortOrder)
        } else if (nextUrl != null) {
            (manager.mmConfigurable as MmConfigurableImpl).authenticationManager.authTokenIfNeeded
            // Later pages send only the next link with fresh headers; the auth token is renewed
            // before each page as before the first.
            call = manager.messageMinderApiProvider.get().getMessagesList(nextUrl, manager.buildHeaders("close"))
        } else {
            return false
        }
        return try {
            fetchPage(call)
        } catch (e: Throwable) {
            throw MessageException(e)
        }
    }
}
