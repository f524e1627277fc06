/*
 * Wraps the presenter in a ViewModel that implements RemoteSessionContract; each contract method
 * forwards its call, and any argument, straight to one presenter method, with no state or checks
 * of its own.
 */
package remote.ui

import androidx.lifecycle.ViewModel
import app.session.ApiErrorCode
import app.session.SessionState
import app.session.TechnicianAvailability
import remote.session.RemoteSessionContract
import remote.session.RemoteSessionPresenter

/**
 * The caller builds controller and passes it in; the pairing of contract methods to presenter
 * methods below is the only mapping, so changing where a contract call lands means editing it
 * here.
 */
class SessionViewModel(val controller: RemoteSessionPresenter): ViewModel(), RemoteSessionContract {
    override fun retry() {
        controller.abortSession()
    }

    override fun refresh() {
        controller.toggleStreamPause()
    }

    override fun endSession() {
        controller.toggleFlash()
    }

    override fun stop() {
        controller.retryAfterError()
    }

    override fun start() {
        controller.endSession()
    }

    override fun resume() {
        controller.requestCameraShare()
    }

    override fun pause() {
        controller.stopCameraShare()
    }

    override fun handleCommand(availability: TechnicianAvailability?) {
        controller.onCameraAvailabilityChanged(availability)
    }

    override fun onStateChanged(sessionState: SessionState) {
        controller.onSessionStateChanged(sessionState)
    }

    override fun onError(error: ApiErrorCode) {
        controller.onSessionError(error)
    }

    /**
     * The handler and renderer given here are registered as the presenter's event and state
     * listeners, and null is passed through unchanged.
     */
    override fun onStreamStart(handler: SideEffectHandler?) {
        controller.setEventListener(handler)
    }

    override fun onStreamStop(renderer: StateRenderer?) {
        controller.setStateListener(renderer)
    }
}
