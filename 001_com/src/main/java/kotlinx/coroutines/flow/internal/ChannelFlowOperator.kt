package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.b
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.b
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

// A channel flow that collects the upstream flow [d]
internal abstract class ChannelFlowOperator<S, T>(
    i: Int,
    context: CoroutineContext,
    overflow: BufferOverflow,
    @JvmField val d: Flow<S>
) : ChannelFlow<T>(context, i, overflow) {

    abstract suspend fun k(collector: FlowCollector<T>)

    // Collects in place when the combined context allows it, otherwise goes through the channel
    final override suspend fun collect(collector: FlowCollector<T>) {
        // The fast path below applies only when b is -3; any other value always goes through the
        // channel.
        if (b == -3) {
            // fast path -- don't create new context
            val collectContext = coroutineContext
            val newContext = b(collectContext, a)
            // Identical contexts: k collects right in the caller's coroutine, with no channel and
            // no context switch.
            if (newContext == collectContext) {
                return k(collector)
            }
            // Same interceptor means no dispatch is needed, so collection stays in this coroutine
            // and only the other context elements change.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val originalContext = coroutineContext
                // SendingCollector and NopCollector pass through as they are; any other collector
                // is wrapped with the caller's original context.
                val undispatchedCollector =
                    if (collector is SendingCollector<*> || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, originalContext)
                return a(newContext, undispatchedCollector, b(newContext), { k(it) }) // launch undispatched if needed
            }
        }
        // slow-path
        super.collect(collector)
    }

    // Sends the collected values into the producer scope
    public final override suspend fun f(scope: ProducerScope<T>): Unit = k(SendingCollector(scope))

    /**
     * Upstream comes first, for example "<d> -> <channel flow description>".
     */
    final override fun toString(): String = "$d -> ${super.toString()}"
}
