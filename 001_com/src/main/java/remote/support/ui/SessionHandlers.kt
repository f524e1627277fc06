package remote.support.ui

import app.state.AppState
import app.state.SessionEvent

/** Receives the screen share session's one-off events. */
typealias SideEffectHandler = (SessionEvent) -> Unit

/** Draws the screen share session's state. */
typealias ViewStateRenderer = (AppState) -> Unit
