package remote.ui

import session.state.ConnectionState
import session.state.PresenterEvent

/** Receives the camera share session's one-off events. */
typealias SideEffectHandler = (PresenterEvent) -> Unit

/** Draws the camera share session's state. */
typealias StateRenderer = (ConnectionState) -> Unit
