package app.zaltaro

import app.support.state.SupportSideEffect
import app.support.state.SupportViewState

/** Renders each state of the notification permission prompt. */
typealias ViewStateRenderRef = (SupportViewState) -> Unit

/** Carries out each effect of the notification permission prompt. */
typealias SideEffectHandler = (SupportSideEffect) -> Unit
