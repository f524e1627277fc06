/*
 * Turns session-manager callbacks and user actions on the camera-share screen into a single
 * ConnectionState, plus analytics events sent through eventsGateway. User methods check the
 * current state first and do nothing when it does not fit. onSessionStateChanged and
 * onSessionError move the state forward. setState pushes each change to the attached
 * StateRenderer. One-shot PresenterEvents go through dispatchEvent and are replayed in arrival
 * order once a SideEffectHandler is attached.
 */
package remote.session

import app.model.OnOffState
import app.model.UserRole
import app.zaltaro.events.FlashlightTap
import app.zaltaro.events.StateChangeToEnded
import app.zaltaro.events.StateChangeToPaused
import app.zaltaro.events.StateChangeToResumed
import app.zaltaro.events.StateChangeToStarted
import app.zaltaro.events.StateChangeToWaitingForAnalyst
import app.session.ApiErrorCode
import app.session.ZaltaRoManager
import app.session.SessionManager2
import app.session.SessionState
import app.session.TechnicianAvailability
import app.share.ShareType
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension
import events.EventBroadcaster
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import remote.ui.SideEffectHandler
import remote.ui.StateRenderer
import session.state.ActiveState
import session.state.ConnectionState
import session.state.DisconnectEvent
import session.state.EndedState
import session.state.ErrorState
import session.state.IdleState
import session.state.PresenterEvent
import session.state.ReadyState
import session.state.SessionFailureEvent
import session.state.StoppedState
import session.state.StreamingState

/**
 * Drives the camera-share screen. It keeps one ConnectionState and pushes every change to the
 * state listener. One-shot events are queued while no event listener is attached. Every session
 * call casts sessionManager to ZaltaRoManager, so any other SessionManager2 fails with
 * ClassCastException there.
 */
class RemoteSessionPresenter(
    private val sessionManager: SessionManager2,
    private val eventsGateway: EventBroadcaster,
    private val pin: String,
    initialState: ConnectionState,
    private val dispatcher: MainCoroutineDispatcher,
) {
    private var stateListener: StateRenderer? = null
    private var eventListener: SideEffectHandler? = null
    private val pendingEvents = ArrayDeque<PresenterEvent>()

    /**
     * Starts as the constructor's initialState; after that it is changed only through setState, so
     * the state listener always sees every change.
     */
    private var state: ConnectionState = initialState
    /**
     * Tracks what this presenter last asked the flashlight to do, not what the hardware reports;
     * it flips only in toggleFlash.
     */
    private var flashOn: Boolean = false

    /**
     * Starts true, so the flashlight counts as usable until onCameraAvailabilityChanged reports
     * otherwise.
     */
    private var cameraAvailable: Boolean = true

    fun requestCameraShare() {
        // Only the exact ActiveState object can start a share; ReadyState, IdleState and
        // StreamingState ignore the request.
        if (state != ActiveState) return
        (sessionManager as ZaltaRoManager).connect(ShareType.CAMERA_SHARE, pin)
    }

    fun stopCameraShare() {
        if (state !is StreamingState) return
        eventsGateway.sendEvent(
            StateChangeToEnded(ShareType.CAMERA_SHARE, UserRole.USER)
        )
        (sessionManager as ZaltaRoManager).disconnect()
    }

    fun toggleFlash() {
        // A tap is ignored unless streaming is running and the camera is available.
        if (state !is StreamingState || !cameraAvailable) return
        // Because isStreaming() returns isPausedByUser, the flash toggles only while the stream is
        // paused neither by the user nor remotely.
        if (!isStreaming() && !(state as StreamingState).isPausedRemotely) {
            if (flashOn) {
                eventsGateway.sendEvent(FlashlightTap(OnOffState.OFF))
                (sessionManager as ZaltaRoManager).session?.getExtension(CameraStreamingExtension::class.java)
                    ?.flashOff()
            } else {
                eventsGateway.sendEvent(FlashlightTap(OnOffState.ON))
                (sessionManager as ZaltaRoManager).session?.getExtension(CameraStreamingExtension::class.java)
                    ?.flashOn()
            }
            // flashOn is flipped only after the event is sent and the extension call is made. If
            // session or the extension is null, the flag still flips.
            flashOn = !flashOn
        }
    }

    fun toggleStreamPause() {
        val currentState = state
        // A remote pause blocks the user from resuming or pausing until the remote side clears it.
        if (currentState !is StreamingState || currentState.isPausedRemotely) return
        if (currentState.isPausedByUser) {
            eventsGateway.sendEvent(StateChangeToResumed())
            (sessionManager as ZaltaRoManager).streamingClient?.resume()
            // isPausedRemotely can be set to false here because the guard above already ruled out
            // a remote pause.
            setState(StreamingState(isPausedByUser = false, isPausedRemotely = false, isFlashlightAvailable = cameraAvailable))
        } else {
            eventsGateway.sendEvent(
                StateChangeToPaused(ShareType.CAMERA_SHARE, UserRole.USER)
            )
            (sessionManager as ZaltaRoManager).streamingClient?.pause()
            setState(StreamingState(isPausedByUser = true, isPausedRemotely = false, isFlashlightAvailable = cameraAvailable))
        }
    }

    fun onSessionError(error: ApiErrorCode) {
        when (error) {
            // These four codes become a lasting ErrorState, which also makes onSessionStateChanged
            // ignore later updates. Any other code is passed to the UI as a one-shot
            // SessionFailureEvent and leaves the state unchanged.
            ApiErrorCode.GENERAL_CONNECTION_ERROR,
            ApiErrorCode.NETWORK_ERROR,
            ApiErrorCode.RECONNECTING_FAILED,
            ApiErrorCode.CAMERA_UNABLE_TO_START -> {
                setState(ErrorState(error))
                return
            }
            else -> {
                dispatchEvent(SessionFailureEvent(error))
            }
        }
    }

    fun onSessionStateChanged(sessionState: SessionState) {
        // Once in ErrorState, only retryAfterError leads out, through disconnect and a failure
        // event.
        if (state is ErrorState) return
        when (sessionState) {
            SessionState.CONNECTING -> {
                setState(ReadyState)
            }
            SessionState.CONNECTED -> {
                eventsGateway.sendEvent(
                    StateChangeToStarted(ShareType.CAMERA_SHARE)
                )
                // A CONNECTED that arrives during streaming, for example after a reconnect, keeps
                // the StreamingState and its pause flags instead of dropping back to IdleState.
                if (state !is StreamingState) setState(IdleState)
            }
            SessionState.CAMERA_STREAMING_STARTED -> {
                // DisconnectEvent is sent before the state switches, so the side-effect handler
                // acts on it before the renderer sees StreamingState.
                dispatchEvent(DisconnectEvent)
                // isPausedByUser carries over a user pause that already exists: from
                // StreamingState(isPausedByUser = true) it stays true, and from IdleState it is
                // false.
                setState(
                    StreamingState(
                        isPausedByUser = isStreaming(),
                        isPausedRemotely = false,
                        isFlashlightAvailable = cameraAvailable
                    )
                )
            }
            SessionState.SESSION_ON_HOLD -> {
                eventsGateway.sendEvent(
                    StateChangeToPaused(ShareType.CAMERA_SHARE, UserRole.ANALYST)
                )
                // A remote hold keeps any user pause and sets isPausedRemotely, which blocks both
                // toggleFlash and toggleStreamPause.
                setState(
                    StreamingState(
                        isPausedByUser = isStreaming(),
                        isPausedRemotely = true,
                        isFlashlightAvailable = cameraAvailable
                    )
                )
            }
            SessionState.WAITING_FOR_TECHNICIAN -> {
                eventsGateway.sendEvent(
                    StateChangeToWaitingForAnalyst(ShareType.CAMERA_SHARE)
                )
            }
            SessionState.SESSION_CLOSED_BY_TECHNICIAN -> {
                eventsGateway.sendEvent(
                    StateChangeToEnded(ShareType.CAMERA_SHARE, UserRole.ANALYST)
                )
            }
            SessionState.DISCONNECTED -> {
                setState(EndedState)
                // EndedState renders at once, and the failure event follows 2000 ms later on the
                // given dispatcher. Each DISCONNECTED starts its own coroutine in a new scope.
                CoroutineScope(dispatcher).launch {
                    delay(2 * 1000L)
                    dispatchEvent(SessionFailureEvent(null))
                }
            }
            SessionState.DISCONNECTING -> {
                // The flashlight is turned off before the state becomes StoppedState, but only if
                // this presenter turned it on.
                if (flashOn) {
                    (sessionManager as ZaltaRoManager).session?.getExtension(CameraStreamingExtension::class.java)?.flashOff()
                }
                setState(StoppedState)
            }
            else -> {
                // Do nothing
            }
        }
    }

    fun onCameraAvailabilityChanged(availability: TechnicianAvailability?) {
        // A null value or any value other than AVAILABLE counts as unavailable.
        cameraAvailable = availability == TechnicianAvailability.AVAILABLE

        when (val currentState = state) {
            is StreamingState -> {
                // Only isFlashlightAvailable changes; both pause flags are copied from the current
                // StreamingState.
                setState(
                    StreamingState(
                        isPausedByUser = currentState.isPausedByUser,
                        isPausedRemotely = currentState.isPausedRemotely,
                        isFlashlightAvailable = cameraAvailable
                    )
                )
            }
            else -> {
                // Ignore
            }
        }
    }

    fun abortSession() {
        when (state) {
            // Only the states before streaming allow leaving through here. Streaming is ended with
            // stopCameraShare instead.
            ActiveState, ReadyState, IdleState -> {
                (sessionManager as ZaltaRoManager).disconnect()
                dispatchEvent(SessionFailureEvent(null))
            }
            else -> {}
        }
    }

    fun endSession() {
        when (state) {
            ActiveState, ReadyState, IdleState -> {
                (sessionManager as ZaltaRoManager).disconnect()
                dispatchEvent(SessionFailureEvent(null))
            }
            else -> {}
        }
    }

    fun retryAfterError() {
        when (state) {
            is ErrorState -> {
                (sessionManager as ZaltaRoManager).disconnect()
                dispatchEvent(SessionFailureEvent(null))
            }
            else -> {}
        }
    }

    fun dispatchEvent(event: PresenterEvent) {
        // If no event listener is set, the event is added to pendingEvents rather than dropped.
        eventListener?.invoke(event)?: pendingEvents.add(event)
    }

    /**
     * Returns false for any state other than StreamingState.
     */
    fun isStreaming() = (state as? StreamingState)?.isPausedByUser ?: false

    fun setState(newState: ConnectionState) {
        state = newState
        stateListener?.invoke(state)
    }

    fun setEventListener(listener: SideEffectHandler?) {
        if(listener != null){
            // The queue is drained into the new listener in arrival order before the listener is
            // stored. Passing null leaves the queue untouched for the next listener.
            var event = pendingEvents.poll()
            while (event != null){
                listener.invoke(event)
                event = pendingEvents.poll()
            }
        }
        eventListener = listener
    }

    fun setStateListener(listener: StateRenderer?) {
        // The current state is pushed at once, so a newly attached renderer matches the presenter
        // without waiting for the next change.
        listener?.invoke(state)
        stateListener = listener
    }
}
