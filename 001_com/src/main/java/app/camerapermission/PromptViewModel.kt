/*
 * Keeps a PermissionStateMachine inside a ViewModel so it outlives configuration changes, and
 * forwards each PlayerCallbacks call unchanged to it. No state is held here, so the presenter
 * alone decides what start, stop, reset and state changes do.
 */
package app.camerapermission

import androidx.lifecycle.ViewModel
import app.permission.PermissionState
import app.player.callbacks.PermissionStateMachine
import app.player.callbacks.PlayerCallbacks
import ui.support.PermissionStateHandler
import ui.support.SideEffectHandler

class PromptViewModel(private val presenter: PermissionStateMachine) :
    ViewModel(),
    PlayerCallbacks {

    override fun onStateChanged(permissionState: PermissionState) {
        presenter.onStateChanged(permissionState)
    }

    override fun onReset() {
        presenter.onReset()
    }

    override fun onStart() {
        presenter.onStart()
    }
    override fun onStop() {
        presenter.onStop()
    }

    /**
     * Either handler may be null and is passed on as is.
     */
    override fun onEvent(uiObserverFragment: PermissionStateHandler?) {
        presenter.onEvent(uiObserverFragment)
    }

    override fun onRequest(uiRequestFragment: SideEffectHandler?) {
        presenter.onRequest(uiRequestFragment)
    }
}
