package app.camerapermission

/**
 * One-off effects of the camera permission flow, handed to the screen by PermissionStateMachine.
 */
sealed class FlowEvent

/** The permission is missing: ask the system for it. */
object DeniedEvent : FlowEvent()

/** The permission is held: go on to the session. */
object GrantedEvent : FlowEvent()

/** The prompt was dismissed: open the app's settings page. */
object DismissedEvent : FlowEvent()
