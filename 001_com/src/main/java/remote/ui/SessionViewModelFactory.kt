/*
 * Builds SessionViewModel instances for ViewModelProvider; each one wraps a new
 * RemoteSessionPresenter made from the stored manager, gateway, pin and starting state, running on
 * Dispatchers.Main.
 */
package remote.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.session.SessionManager2
import events.EventBroadcaster
import kotlinx.coroutines.Dispatchers
import remote.session.RemoteSessionPresenter
import session.state.ConnectionState

class SessionViewModelFactory(
    val sessionManager: SessionManager2,
    val eventsGateway: EventBroadcaster,
    val pin: String,
    val initialState: ConnectionState
    ): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never consulted, so the returned object is always a SessionViewModel cast
        // to T.
        return SessionViewModel(RemoteSessionPresenter(sessionManager, eventsGateway, pin, initialState, Dispatchers.Main)) as T
    }
}
