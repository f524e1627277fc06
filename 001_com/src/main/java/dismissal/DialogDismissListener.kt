package dismissal

import android.content.DialogInterface
import app.ui.dialog.DialogObserverView

/** Tells the camera permission screen's view that its prompt was dismissed, by any button or by back. */
class DialogDismissListener(private val view: DialogObserverView) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        view.dialogDismissalsObserver?.invoke()
    }
}
