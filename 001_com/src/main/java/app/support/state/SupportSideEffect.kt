package app.support.state

/**
 * One-off effects of the notification permission prompt, handed to the screen in order.
 */
sealed class SupportSideEffect

/** Ask the system for the notification permission. */
object RequestNotificationPermissionEffect : SupportSideEffect()

/** Go on to the remote support screen. */
object OpenZaltaRoEffect : SupportSideEffect()
