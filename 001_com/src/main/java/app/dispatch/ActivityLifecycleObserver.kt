package app.dispatch

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer bound to a [ComponentActivity]; [kind] selects whether it cancels
 * pending input events on stop or forwards the event to the activity.
 */
class ActivityLifecycleObserver(
    private val activity: ComponentActivity,
    private val kind: Int,
) : LifecycleEventObserver {
    public override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        val thiz = activity
        // Any kind other than 0 acts only on ON_DESTROY.
        when (kind) {
            0 -> {
                // Kind 0 acts only on ON_STOP. peekDecorView returns null when no decor view
                // exists yet, and then nothing is cancelled.
                if (event == Lifecycle.Event.ON_STOP) {
                    val window = thiz.getWindow()
                    if (window != null) {
                        val view2 = window.peekDecorView()
                        if (view2 != null) {
                            view2.cancelPendingInputEvents()
                        }
                    }
                }
            }
            // The activity's own destroy observer: a destroy that is no configuration change
            // clears the activity's view models.
            else -> if (event == Lifecycle.Event.ON_DESTROY && !thiz.isChangingConfigurations) {
                thiz.viewModelStore.clear()
            }
        }
    }
}
