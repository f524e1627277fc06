/*
 * Forwards lifecycle events to a target chosen by kind: a SavedStateRegistry flag, a plain
 * callback, or a NavController and its entries. It keeps no state of its own.
 */
package app.lifecycle

import androidx.navigation.NavController

class LifecycleObserverAdapter(
    val target: Any,
    val kind: Int,
) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        when (kind) {
            0 -> {
                val registry = target as androidx.savedstate.SavedStateRegistry
                // Only ON_START and ON_STOP change f. Every other event leaves it unchanged.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                    registry.f = true
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    registry.f = false
                }
            }
            1 -> {
                (target as (androidx.lifecycle.Lifecycle.Event) -> Unit).invoke(event)
            }
            else -> {
                val controller = target as NavController
                controller.r = event.a()
                // Entries are updated only while controller.c is non-null. Otherwise only r
                // changes.
                if (controller.c != null) {
                    for (entry in controller.g) {
                        entry.d = event.a()
                        entry.c()
                    }
                }
            }
        }
    }
}
