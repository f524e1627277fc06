/*
 * Creates the session screen's PresenterViewModel around a new SessionController built from the
 * constructor values, running on Dispatchers.Main.
 */
package remote.support.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.session2.SessionController
import app.session.SessionManager
import app.state.AppState
import events.EventBroadcaster
import kotlinx.coroutines.Dispatchers

class PresenterFactory(
    private val sessionManager: SessionManager,
    private val appContext: EventBroadcaster,
    private val pin: String,
    private val initialState: AppState,
) : ViewModelProvider.Factory {

  /**
   * Returns a PresenterViewModel whatever modelClass asks for; the unchecked cast holds only when
   * the caller requests that class.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return PresenterViewModel(
        SessionController(
            sessionManager = sessionManager,
            eventSink = appContext,
            pin = pin,
            initialState = initialState,
            dispatcher = Dispatchers.Main,
        ),
    ) as T
  }
}
