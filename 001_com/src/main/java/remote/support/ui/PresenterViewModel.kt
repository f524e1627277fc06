/*
 * Adapts a SessionController to the ZaltaRoPresenter interface inside a ViewModel, so the
 * controller lives as long as the ViewModel does. Each override passes straight to one controller
 * method. The two observe methods accept null, which the fragment uses to detach its listeners.
 */
package remote.support.ui

import androidx.lifecycle.ViewModel
import app.session2.ZaltaRoPresenter
import app.session2.SessionController
import app.session.ApiErrorCode
import app.session.SessionState
import app.state.AppState
import app.state.SessionEvent

internal class PresenterViewModel(
    private val presenter: SessionController,
) : ViewModel(), ZaltaRoPresenter {

  override fun onCancelButtonTapped() {
    presenter.acknowledgeDismiss()
  }

  override fun onErrorOkayTapped() {
    presenter.acknowledgeError()
  }

  override fun onError(error: ApiErrorCode) {
    presenter.emitError(error)
  }

  override fun onSessionState(sessionState: SessionState) {
    presenter.onSessionStateChanged(sessionState)
  }

  override fun onEndButtonTapped() {
    presenter.startScreenShare()
  }

  /**
   * onStart is the call that submits the pin to the controller.
   */
  override fun onStart() {
    presenter.submitPin()
  }

  override fun observeViewState(listener: ((AppState) -> Unit)?) {
    presenter.setStateListener(listener)
  }

  override fun observeSideEffects(handler: ((SessionEvent) -> Unit)?) {
    presenter.setEventHandler(handler)
  }
}
