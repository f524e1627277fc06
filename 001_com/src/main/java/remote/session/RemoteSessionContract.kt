package remote.session

import app.session.ApiErrorCode
import app.session.SessionState
import app.session.TechnicianAvailability
import remote.ui.SideEffectHandler
import remote.ui.StateRenderer

/** The camera share session screen's presenter, as the screen calls it. */
interface RemoteSessionContract {
    fun retry()

    fun refresh()

    fun endSession()

    fun stop()

    fun start()

    fun resume()

    fun pause()

    fun handleCommand(availability: TechnicianAvailability?)

    fun onStateChanged(sessionState: SessionState)

    fun onError(error: ApiErrorCode)

    fun onStreamStart(handler: SideEffectHandler?)

    fun onStreamStop(renderer: StateRenderer?)
}
