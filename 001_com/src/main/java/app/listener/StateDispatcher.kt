/*
 * Turns stream callbacks into events for a SideEffectHandler, and queues them in pendingEvents
 * while no handler is set. onReady and onEnabledChanged each build an event and either invoke the
 * current handler or enqueue the event. onEvent replays the queue to the new handler, oldest
 * first, and then stores it.
 */
package app.listener

import app.objects.DispatchedEvent
import app.objects.DispatcherState
import app.objects.Ready
import app.objects.StartVideoSharing
import app.objects.StopVideoSharing
import app.objects.Stopping
import app.objects.StoppingState
import app.viewmodel.SideEffectHandler
import java.util.ArrayDeque

class StateDispatcher : StreamEventListener {
    lateinit var state: DispatcherState
    var listener: SideEffectHandler? = null
    /**
     * Holds events raised while listener is null. It is drained only when a non-null handler is
     * passed to onEvent.
     */
    val pendingEvents = ArrayDeque<DispatchedEvent>()

    init {
        state = Ready
    }

    override fun onReady() {
        // While state stays StoppingState, further onReady calls emit no second Stopping event.
        if (state == StoppingState) {
            return
        }
        state = StoppingState
        val e = Stopping
        val current = listener
        if (current != null) {
            current.invoke(e)
        } else {
            pendingEvents.add(e)
        }
    }

    override fun onEvent(listener: SideEffectHandler?) {
        listener?.let { listener ->
            while (pendingEvents.isNotEmpty()) {
                pendingEvents.poll()?.let { listener.invoke(it) }
            }
        }
        // The handler is assigned after the drain, so queued events reach it before any new one.
        // Passing null clears the handler and keeps the queue, so later events queue again.
        this.listener = listener
    }

    override fun onEnabledChanged(isEnabled: Boolean) {
        if (isEnabled) {
            val e = StartVideoSharing
            val current = listener
            if (current != null) {
                current.invoke(e)
            } else {
                pendingEvents.add(e)
            }
        } else {
            val e = StopVideoSharing
            val current = listener
            if (current != null) {
                current.invoke(e)
            } else {
                pendingEvents.add(e)
            }
        }
    }
}
