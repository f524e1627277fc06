package app.state

// The screen share session screen's names for the states SessionController moves through.

/** No session yet: the PIN is submitted from here. */
typealias InitialState = SingletonStateC

/** The session is connecting. */
typealias ConnectingState = SingletonStateB

/** The session connected; sharing has not started. */
typealias ConnectedState = SingletonStateA

/** Connected, with the screen not shared (not started yet, or put on hold). */
typealias PausedState = SingletonStateF

/** The screen is shared. */
typealias StreamingState = SingletonStateG

/** The session is disconnecting. */
typealias DisconnectingState = SingletonStateE

/** The session ended. */
typealias DisconnectedState = SingletonStateD
