package app.zaltaro.events

/**
 * The events of the remote support screens: taps, permission results and session state changes.
 */
abstract class PermissionAction : ZaltaRoEvent()
