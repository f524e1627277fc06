/*
 * Tracks whether a permission request is pending and turns permission results into side effects.
 * reset moves to AwaitingPermission and emits RequestNotificationPermissionEffect, and
 * onPermissionResult emits OpenZaltaRoEffect. State changes go to an optional view-state listener.
 * Side effects go to an optional event listener and are queued while none is attached, so none are
 * dropped.
 */
package app.support.permission

import app.permission.PermissionState
import app.zaltaro.SideEffectHandler
import app.zaltaro.ViewStateRenderRef
import app.support.state.AwaitingPermission
import app.support.state.InitialSupportState
import app.support.state.OpenZaltaRoEffect
import app.support.state.RequestNotificationPermissionEffect
import app.support.state.SupportSideEffect
import app.support.state.SupportViewState
import java.util.ArrayDeque

class PermissionStateMachine(initialState: InitialSupportState) : PermissionStateHandler {
    private var state: SupportViewState = initialState

    private var eventListener: SideEffectHandler? = null
    private var stateListener: ViewStateRenderRef? = null

    // Side effects emitted while no event listener is attached
    private val pendingEvents = ArrayDeque<SupportSideEffect>()

    override fun onPermissionResult(permissionState: PermissionState) {
        // In the initial state, only GRANTED or DENIED_INDEFINITELY opens ZaltaRo. While awaiting,
        // any result resets the state and opens it.
        when (state) {
            InitialSupportState -> {
                when (permissionState) {
                    PermissionState.GRANTED, PermissionState.DENIED_INDEFINITELY -> {
                        emitSideEffect(OpenZaltaRoEffect)
                    }
                    else -> { /* do nothing */ }
                }
            }
            AwaitingPermission -> {
                // The state changes first, so a state listener sees InitialSupportState before the
                // effect is delivered.
                setState(InitialSupportState)
                emitSideEffect(OpenZaltaRoEffect)
            }
            else -> { /* do nothing */ }
        }
    }

    override fun reset() {
        // Repeated reset calls while awaiting do not queue duplicate permission requests.
        if (state == AwaitingPermission) return
        setState(AwaitingPermission)
        emitSideEffect(RequestNotificationPermissionEffect)
    }

    override fun setStateListener(listener: ViewStateRenderRef?) {
        // A new listener gets the current state at once instead of waiting for the next change.
        listener?.invoke(state)
        stateListener = listener
    }

    override fun setEventListener(listener: SideEffectHandler?) {
        listener?.run {
            // Queued effects are delivered in FIFO order before the listener is stored. Passing
            // null leaves the queue untouched.
            var event = pendingEvents.poll()
            while (event != null) {
                invoke(event)
                event = pendingEvents.poll()
            }
        }
        eventListener = listener
    }

    private fun setState(newState: SupportViewState) {
        state = newState
        stateListener?.invoke(newState)
    }

    private fun emitSideEffect(sideEffect: SupportSideEffect){
        val listener = eventListener
        if (listener != null) listener.invoke(sideEffect) else pendingEvents.add(sideEffect)
    }
}
