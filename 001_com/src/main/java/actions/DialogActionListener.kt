package actions

import android.content.DialogInterface
import app.ui.dialog.DialogObserverView

/**
 * The camera permission prompt's positive button: the view's settings observer hears the tap
 * (kind 4 and up, as in the shared dialog listener). A tap with no observer set does nothing.
 */
class DialogActionListener(private val view: DialogObserverView, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        view.settingsButtonTapsObserver?.invoke()
    }
}
