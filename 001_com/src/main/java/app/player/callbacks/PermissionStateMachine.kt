/*
 * Tracks camera permission progress as a FlowState, either a PermissionRequest with granted and
 * pending flags or a Prompt with a shown flag, and moves between them as lifecycle calls (onStart,
 * onStop, onReset) and permission results (onStateChanged) arrive. Every change goes through
 * setState, which stores the state and pushes it to the listener registered by onEvent. One-shot
 * FlowEvents (GrantedEvent, DeniedEvent, DismissedEvent) go to the listener registered by
 * onRequest, or wait in pendingEvents until one is set. Results received in a PermissionRequest
 * state are also reported to resultSink as ZaltaRoPermissionRequest events; results received in
 * Prompt are not.
 */
package app.player.callbacks

import ui.support.PermissionStateHandler
import ui.support.SideEffectHandler
import app.camerapermission.DeniedEvent
import app.camerapermission.DismissedEvent
import app.camerapermission.FlowEvent
import app.camerapermission.FlowState
import app.camerapermission.GrantedEvent
import app.camerapermission.PermissionRequest
import app.camerapermission.Prompt
import java.util.ArrayDeque
import app.zaltaro.events.ZaltaRoPermissionRequest
import events.EventBroadcaster
import app.permission.PermissionState

/**
 * Implements the permission flow state machine.
 */
class PermissionStateMachine(
    private val resultSink: EventBroadcaster,
    startState: FlowState
) : PlayerCallbacks {
    /**
     * After construction only setState writes this, so each change also reaches the state
     * listener.
     */
    private var state: FlowState = startState
    /**
     * Null until onEvent is called; states set before then are not replayed, but onEvent hands the
     * new listener the current state at once.
     */
    private var stateListener: PermissionStateHandler? = null
    private var eventListener: SideEffectHandler? = null

    // events queued until an event listener is set
    private val pendingEvents: ArrayDeque<FlowEvent> = ArrayDeque()

    override fun onStart() {
        when (val currentState = state) {
            is PermissionRequest -> {
                // Granted: clear any pending flag and emit GrantedEvent on every start. Not
                // granted and not pending: mark pending and emit DeniedEvent. Not granted and
                // already pending: nothing, so e.g. {granted=false, pending=true} stays as is
                // across repeated starts.
                if (currentState.cameraPermissionGranted) {
                    if (currentState.cameraPermissionRequestPending) {
                        setState(
                            PermissionRequest(
                                cameraPermissionGranted = true,
                                cameraPermissionRequestPending = false
                            )
                        )
                    }

                    // With no event listener set, the event is queued for onRequest to deliver
                    // later.
                    eventListener?.invoke(GrantedEvent) ?: pendingEvents.add(GrantedEvent)
                } else if (!currentState.cameraPermissionRequestPending) {
                    setState(
                        PermissionRequest(
                            cameraPermissionGranted = false,
                            cameraPermissionRequestPending = true
                        )
                    )
                    eventListener?.invoke(DeniedEvent) ?: pendingEvents.add(DeniedEvent)
                }
            }
            is Prompt -> {
                // The shown flag is set on start and cleared by onStop, so it follows the
                // start/stop cycle; setState is skipped when the flag already matches, avoiding a
                // redundant listener call.
                if (!currentState.cameraPermissionPromptShown) {
                    setState(Prompt(cameraPermissionPromptShown = true))
                }
            }
        }
    }

    override fun onStop() {
        when (val currentState = state) {
            is Prompt -> {
                if (currentState.cameraPermissionPromptShown) {
                    setState(Prompt(cameraPermissionPromptShown = false))
                }
            }
            else -> {
            }
        }
    }

    override fun onReset() {
        val currentState = state
        if (currentState !is Prompt) return

        // Reset only acts on a shown Prompt: it hides it and emits DismissedEvent; a hidden Prompt
        // or any PermissionRequest is left untouched.
        if (currentState.cameraPermissionPromptShown) {
            setState(Prompt(false))
            eventListener?.invoke(DismissedEvent) ?: pendingEvents.add(DismissedEvent)
        }
    }

    private fun setState(newState: FlowState) {
        state = newState
        // No comparison with the previous state is made here, so callers check the flags
        // themselves before calling.
        stateListener?.invoke(newState)
    }

    override fun onStateChanged(permissionState: PermissionState) {
        when (val currentState = state) {
            is PermissionRequest -> {
                when (permissionState) {
                    PermissionState.GRANTED -> {
                        // Already granted and not pending means nothing changed, so no report is
                        // sent. Otherwise, e.g. {granted=false, pending=true}: GRANTED is
                        // reported, state becomes {true, false}, and GrantedEvent fires because a
                        // request was pending; from {false, false} the report and state change
                        // happen without the event.
                        if (currentState.cameraPermissionGranted &&
                            !currentState.cameraPermissionRequestPending
                        ) return

                        resultSink.sendEvent(ZaltaRoPermissionRequest(PermissionState.GRANTED))
                        setState(
                            PermissionRequest(
                                cameraPermissionGranted = true,
                                cameraPermissionRequestPending = false
                            )
                        )

                        if (currentState.cameraPermissionRequestPending) {
                            eventListener?.invoke(GrantedEvent) ?: pendingEvents.add(GrantedEvent)
                        }
                    }
                    PermissionState.DENIED -> {
                        // Ignored only when already denied and not pending; e.g. {granted=true,
                        // pending=false} reports DENIED and becomes {false, false}, with no
                        // FlowEvent emitted.
                        if (!currentState.cameraPermissionGranted &&
                            !currentState.cameraPermissionRequestPending
                        ) return

                        resultSink.sendEvent(ZaltaRoPermissionRequest(PermissionState.DENIED))
                        setState(
                            PermissionRequest(
                                cameraPermissionGranted = false,
                                cameraPermissionRequestPending = false
                            )
                        )
                    }
                    // Reported unconditionally, then the flow switches to a hidden Prompt whatever
                    // the previous flags were.
                    PermissionState.DENIED_INDEFINITELY -> {
                        resultSink.sendEvent(
                            ZaltaRoPermissionRequest(PermissionState.DENIED_INDEFINITELY)
                        )
                        setState(Prompt(cameraPermissionPromptShown = false))
                    }
                }
            }
            is Prompt -> {
                // From Prompt, GRANTED or DENIED returns to a non-pending PermissionRequest
                // without reporting to resultSink or emitting events; DENIED_INDEFINITELY keeps
                // the Prompt unchanged.
                when (permissionState) {
                    PermissionState.GRANTED ->
                        setState(
                            PermissionRequest(
                                cameraPermissionGranted = true,
                                cameraPermissionRequestPending = false
                            )
                        )
                    PermissionState.DENIED -> setState(
                        PermissionRequest(
                            cameraPermissionGranted = false,
                            cameraPermissionRequestPending = false
                        )
                    )
                    else -> {
                    }
                }
            }
        }
    }

    override fun onEvent(handler: PermissionStateHandler?) {
        // The handler receives the current state before it is stored; passing null clears the
        // listener.
        handler?.invoke(state)
        stateListener = handler
    }

    /**
     * Sets the event listener, first delivering any queued events to it.
     */
    override fun onRequest(handler: SideEffectHandler?) {
        // Drains the queue in arrival order (add appends, poll takes from the head) before storing
        // the handler; a null handler unregisters and leaves queued events in place.
        handler?.let {
            while (true) {
                pendingEvents.poll()?.let(handler::invoke) ?: break
            }
        }
        eventListener = handler
    }
}
