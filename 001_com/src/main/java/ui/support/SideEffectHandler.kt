package ui.support

import app.camerapermission.FlowEvent

/** Receives the one-off events of PermissionStateMachine. */
fun interface SideEffectHandler {
    operator fun invoke(event: FlowEvent)
}
