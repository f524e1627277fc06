package app.session2

import app.session.ApiErrorCode
import app.session.SessionState
import app.state.AppState
import app.state.SessionEvent

/** The screen share session screen's presenter, as the screen calls it. */
interface ZaltaRoPresenter {
    fun onCancelButtonTapped()

    fun onErrorOkayTapped()

    fun onError(error: ApiErrorCode)

    fun onSessionState(sessionState: SessionState)

    fun onEndButtonTapped()

    fun onStart()

    fun observeViewState(listener: ((AppState) -> Unit)?)

    fun observeSideEffects(handler: ((SessionEvent) -> Unit)?)
}
