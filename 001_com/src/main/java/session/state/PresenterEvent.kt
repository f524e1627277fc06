package session.state

import app.session.ApiErrorCode

/**
 * One-off events of the camera-share screen, queued by RemoteSessionPresenter until the screen
 * listens.
 */
sealed class PresenterEvent

/** The session failed; the error is null when no code was given. */
data class SessionFailureEvent(val error: ApiErrorCode?) : PresenterEvent()

/** The session was disconnected. */
object DisconnectEvent : PresenterEvent()
