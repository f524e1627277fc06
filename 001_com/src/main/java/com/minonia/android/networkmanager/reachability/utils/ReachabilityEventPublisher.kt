/*
 * Holds the shared observer list and delivers each connection change to every observer on the main
 * dispatcher. notifyChange, under the publisher's lock, launches one coroutine for each
 * dispatcher. Each coroutine locks its dispatcher, checks the observer's requested type against
 * the reachability and calls onReachable or onUnreachable. The SupervisorJob stops one failing
 * callback from cancelling deliveries to the others.
 */
package com.minonia.android.networkmanager.reachability.utils

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.impl.BaseReachability
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class ReachabilityEventPublisher @Inject constructor(
    contextProvider: CoroutineContextProvider
) {
    /**
     * Copy-on-write lets notifyChange iterate while addObserver and removeObserver change the
     * list.
     */
    val observers = CopyOnWriteArrayList<ReachabilityObservingDispatcher>()

    private val mainScope: CoroutineScope by lazy {
        CoroutineScope(contextProvider.mainDispatcher + SupervisorJob())
    }

    fun notifyChange(reachability: BaseReachability) {
        synchronized(this) {
            for (reachabilityObservingDispatcher in observers) {
                mainScope.launch {
                    synchronized(reachabilityObservingDispatcher) {
                        val type: String = reachabilityObservingDispatcher.observing.connectionType
                        // The match is evaluated when the coroutine runs, not when notifyChange
                        // was called, so quick successive changes may each deliver the latest
                        // state.
                        val groot = reachability.matchesConnectionType(type)
                        // "Any" observers are called on every notification, even without a flip;
                        // for example, a change from WiFi to Cellular calls onReachable again.
                        if (type == "Any") {
                            //Any
                            reachabilityObservingDispatcher.lastReachable = groot
                            if (groot)
                                reachabilityObservingDispatcher.observing.onReachable(reachability)
                            else
                                reachabilityObservingDispatcher.observing.onUnreachable()
                        } else
                        //Regular type
                            if (reachabilityObservingDispatcher.lastReachable != groot) {
                                //Only send callback if status changed.
                                reachabilityObservingDispatcher.lastReachable = groot
                                // For specific types, the first delivery always fires because
                                // lastReachable starts null; after that, only true/false flips are
                                // sent.
                                if (groot)
                                    reachabilityObservingDispatcher.observing.onReachable(reachability)
                                else
                                    reachabilityObservingDispatcher.observing.onUnreachable()
                            }
                    }
                }
            }
        }
    }
}
