package app.objects

/** The events the screen share dispatcher hands to its screen (SharedInstanceA to C). */
typealias DispatchedEvent = SharedInstanceBase

/** Sent once per entry into [StoppingState]: the screen asks for the screen-capture consent. */
@JvmField val Stopping: DispatchedEvent = SharedInstanceA.instance

/** Sent when sharing is enabled: the screen goes on to the next step. */
@JvmField val StartVideoSharing: DispatchedEvent = SharedInstanceB.instance

/** Sent when sharing is disabled: the screen goes back. */
@JvmField val StopVideoSharing: DispatchedEvent = SharedInstanceC.instance

/** The screen's names for the same three events. */
val RequestScreenCapture: DispatchedEvent get() = Stopping
val NavigateForward: DispatchedEvent get() = StartVideoSharing
val NavigateBack: DispatchedEvent get() = StopVideoSharing

/** The dispatcher's state before the screen first became ready. */
@JvmField val Ready: DispatcherState = SharedInstanceE.instance

/** The dispatcher's state once the screen became ready and the consent was asked for. */
object StoppingState : DispatcherState()
