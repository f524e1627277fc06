package ui.support

import app.camerapermission.FlowState

/** Receives each camera permission state that PermissionStateMachine moves to. */
fun interface PermissionStateHandler {
    operator fun invoke(state: FlowState)
}
