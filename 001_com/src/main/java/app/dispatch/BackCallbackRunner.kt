package app.dispatch

import android.window.OnBackInvokedCallback

/**
 * Back callback that invokes either a captured function (kind 0) or a captured [Runnable].
 */
class BackCallbackRunner(private val target: Any, private val kind: Int) : OnBackInvokedCallback {
    public override fun onBackInvoked() {
        // A nonzero kind requires target to be a Runnable; kind 0 requires a Function0.
        if (kind != 0) {
            val r = target as Runnable
            r.run()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val f = target as Function0<Unit>
        f.invoke()
    }
}
