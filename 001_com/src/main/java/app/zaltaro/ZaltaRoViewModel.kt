/*
 * Adapts a PermissionStateMachine to the PermissionStateHandler interface, passing each call
 * straight to the machine while the ViewModel lets it outlive configuration changes.
 */
package app.zaltaro

import androidx.lifecycle.ViewModel
import app.permission.PermissionState
import app.support.state.SupportSideEffect
import app.support.state.SupportViewState
import app.support.permission.PermissionStateHandler
import app.support.permission.PermissionStateMachine

class ZaltaRoViewModel(
    private val store: PermissionStateMachine
) : ViewModel(), PermissionStateHandler {

    override fun onRequestButtonTapped() {
        // A tap on the request button is reported to the machine as a reset.
        store.reset()
    }

    override fun onPermissionResult(permissionState: PermissionState) {
        store.onPermissionResult(permissionState)
    }

    override fun setStateListener(listener: ((SupportViewState) -> Unit)?) {
        store.setStateListener(listener)
    }

    override fun setEventListener(listener: ((SupportSideEffect) -> Unit)?) {
        store.setEventListener(listener)
    }
}
