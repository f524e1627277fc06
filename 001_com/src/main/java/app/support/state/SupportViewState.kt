package app.support.state

/**
 * What the notification permission prompt shows: the prompt itself, or the wait for the system's
 * permission dialog.
 */
sealed class SupportViewState

/** The prompt, before a request or after its result. */
object InitialSupportState : SupportViewState()

/** A notification permission request is out. */
object AwaitingPermission : SupportViewState()
