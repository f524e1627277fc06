package app.dispatch2

import android.view.WindowManager
import com.garvimex.android.util.RNKeepAwakeContractImpl

/** Clears (variant 0) or sets the keep-screen-on flag on the contract's activity window. */
class KeepAwakeRunnable(val rnKeepAwakeContract: RNKeepAwakeContractImpl, val clear: Int) : Runnable {

    /**
     * Only 0 clears the flag. Every other value, including negatives, adds FLAG_KEEP_SCREEN_ON to
     * the activity's window.
     */
    override fun run() = when (clear) {
        0 -> rnKeepAwakeContract.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else -> rnKeepAwakeContract.activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
