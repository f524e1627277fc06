/*
 * Maps SessionState updates and user actions to an AppState for a screen-share session, in some
 * cases also sending an event on EventBroadcaster or calling ZaltaRoManager. Every write to state
 * is pushed to the attached ViewStateRenderer. One-off SessionEvents go to the SideEffectHandler,
 * or wait in a queue until one is attached. Once state is an ErrorState, session updates are
 * ignored and only emitError can change it. Delayed steps run as coroutines on the given
 * dispatcher after 2000 ms.
 */
package app.session2

import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.zaltaro.events.StateChangeToEnded
import app.zaltaro.events.StateChangeToPaused
import app.zaltaro.events.StateChangeToStarted
import app.zaltaro.events.StateChangeToWaitingForAnalyst
import app.session.ApiErrorCode
import app.session.ZaltaRoManager
import app.session.SessionManager2
import app.session.SessionState
import app.share.ShareType
import app.model.UserRole
import app.state.AppState
import app.state.ErrorEvent
import app.state.ErrorState
import app.state.SessionEvent
import app.state.SingletonStateA
import app.state.SingletonStateB
import app.state.SingletonStateC
import app.state.SingletonStateD
import app.state.SingletonStateE
import app.state.SingletonStateF
import app.state.SingletonStateG
import events.EventBroadcaster
import remote.support.ui.SideEffectHandler
import remote.support.ui.ViewStateRenderer

internal class SessionController(
  private val sessionManager: SessionManager2,
  private val eventSink: EventBroadcaster,
  private val pin: String,
  initialState: AppState,
  private val dispatcher: MainCoroutineDispatcher
) {
  private var stateListener: ViewStateRenderer? = null

  /**
   * The setter notifies the listener on every assignment, even when the same object is assigned
   * again, and does nothing while no listener is attached.
   */
  private var state: AppState = initialState
    set(value) {
      field = value
      stateListener?.invoke(value)
    }

  private var eventHandler: SideEffectHandler? = null
  /**
   * Holds side effects emitted while no handler is attached, oldest first, until setEventHandler
   * drains them.
   */
  private val pendingEvents = ArrayDeque<SessionEvent>()

  fun setStateListener(listener: ViewStateRenderer?) {
    // Pushes the current state before storing the listener, so a newly attached renderer draws at
    // once.
    listener?.invoke(state)
    stateListener = listener
  }

  fun setEventHandler(handler: SideEffectHandler?) {
    handler?.also { sideEffectHandler ->
      while (true) {
        // Delivers queued events in FIFO order before the handler is stored. poll returns null on
        // an empty queue, which ends the loop. A null handler leaves the queue as it is.
        val event = pendingEvents.poll() ?: break
        sideEffectHandler.invoke(event)
      }
    }
    eventHandler = handler
  }

  fun onSessionStateChanged(sessionState: SessionState) {
    if (state is ErrorState) return
    // Branches are keyed on the declaration order of SessionState.
    when (sessionState.ordinal) {
      // Ordinals without a branch, such as 0, 6, 7 and 9, leave the state unchanged and send
      // nothing.
      1 -> {
        state = SingletonStateB
      }

      2 -> {
        eventSink.sendEvent(StateChangeToStarted(ShareType.SCREEN_SHARE))
        state = SingletonStateA

        // Sets F after 2000 ms unless an ErrorState has been reached by then.
        CoroutineScope(dispatcher).launch {
          delay(2000)
          if (state !is ErrorState) state = SingletonStateF
        }
      }

      3 -> {
        state = SingletonStateE
      }

      4 -> {
        state = SingletonStateD
        // The error side effect follows 2000 ms after D is set, whatever the state is by then.
        CoroutineScope(dispatcher).launch {
          delay(2000)
          println("$$$ Received DISCONNECT event")
          emitSideEffect(ErrorEvent(null))
        }
      }

      5 -> {
        state = SingletonStateG
      }

      // Ordinals 8 and 11 only send an event and keep the current state.
      8 -> {
        val shareType = ShareType.SCREEN_SHARE
        eventSink.sendEvent(StateChangeToEnded(shareType, UserRole.ANALYST))
      }

      10 -> {
        val shareType = ShareType.SCREEN_SHARE
        eventSink.sendEvent(StateChangeToPaused(shareType, UserRole.ANALYST))
        state = SingletonStateF
      }

      11 -> {
        val shareType = ShareType.SCREEN_SHARE
        eventSink.sendEvent(StateChangeToWaitingForAnalyst(shareType))
      }
    }
  }

  fun submitPin() {
    // Connects with the constructor's PIN only in state C. In any other state the call does
    // nothing.
    if (state == SingletonStateC) {
      (sessionManager as ZaltaRoManager).connect(ShareType.SCREEN_SHARE, pin)
    }
  }

  fun acknowledgeError() {
    if (state is ErrorState) {
      (sessionManager as ZaltaRoManager).disconnect()

      println("$$$ Error okay tapped")
      emitSideEffect(ErrorEvent(null))
    }
  }

  fun acknowledgeDismiss() {
    when (state) {
      SingletonStateA, SingletonStateB, SingletonStateC -> {
        (sessionManager as ZaltaRoManager).disconnect()
        emitSideEffect(ErrorEvent(null))
      }
      else -> {
        return
      }
    }
  }

  fun startScreenShare() {
    // Only in F or G does this send an Ended event with the USER role and then disconnect.
    when (state) {
      SingletonStateF, SingletonStateG -> {
        val shareType = ShareType.SCREEN_SHARE
        eventSink.sendEvent(StateChangeToEnded(shareType, UserRole.USER))
        (sessionManager as ZaltaRoManager).disconnect()
      }
      else -> {}
    }
  }

  fun emitError(error: ApiErrorCode) {
    // Branches are keyed on the declaration order of ApiErrorCode.
    when (error.ordinal) {
      // For example, ordinal 7 becomes an ErrorState and is rendered, while ordinal 3 is sent as
      // an ErrorEvent side effect instead.
      7, 10, 17 -> {
        state = ErrorState(error)
      }
      else -> {
        println("Calling emit side effect")
        emitSideEffect(ErrorEvent(error))
      }
    }
  }

  private fun emitSideEffect(sideEffect: SessionEvent) {
    // also returns the handler itself, so the run branch is taken only when eventHandler is null.
    eventHandler?.also {
      it.invoke(sideEffect)
    } ?: run {
      pendingEvents.add(sideEffect)
    }
  }
}
