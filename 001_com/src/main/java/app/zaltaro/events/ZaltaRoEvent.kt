package app.zaltaro.events

/**
 * An analytics event of the remote support flow. EventBroadcaster writes it as JSON through
 * EventJsonAdapter and broadcasts it inside the app.
 */
abstract class ZaltaRoEvent
