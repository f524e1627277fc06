/*
 * On each dismissal, runs the observer view's dismissal callback if one is set, and otherwise does
 * nothing.
 */
package app.dismissal

import android.content.DialogInterface
import app.ui.dialog.DialogObserverView

class DialogDismissListener(
    private val dialog: DialogObserverView
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        this.dialog.dialogDismissalsObserver?.invoke()
    }
}
