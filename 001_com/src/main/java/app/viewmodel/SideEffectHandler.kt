package app.viewmodel

import app.objects.DispatchedEvent

/** Receives the one-off events of the screen share dispatcher. */
fun interface SideEffectHandler {
    operator fun invoke(event: DispatchedEvent)
}
