package session.handlers

import android.view.View
import session.view.SessionView

/**
 * The screen share session view's two buttons: index 0 is the end-session button, any other index
 * the cancel button. A tap with no observer set does nothing.
 */
class SessionViewClickListener(private val view: SessionView, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> view.endButtonTapsObserver?.invoke()
            else -> view.cancelButtonTapsObserver?.invoke()
        }
    }
}
