package app.state

import app.session.ApiErrorCode

/** One-off events of the screen share session screen. */
sealed interface SessionEvent

/** The session is over: the screen goes back to the PIN entry, showing [error] when there is one. */
data class ErrorEvent(val error: ApiErrorCode?) : SessionEvent
