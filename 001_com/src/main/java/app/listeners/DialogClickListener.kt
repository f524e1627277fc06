/*
 * Routes a dialog button press to a callback on the object given at construction, with kind
 * choosing both the object type and the callback; only kind 3 looks at which button was pressed.
 */
package app.listeners

import android.content.DialogInterface
import app.camera.CameraSessionView
import app.ui.dialog.DialogObserverView
import com.salesforce.android.chat.ui.internal.dialog.ChatEndSessionAlertDialog
import com.salesforce.android.chat.ui.internal.dialog.ChatImageSourceAlertDialog
import session.view.SessionView

class DialogClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            // The observer fields used by kinds 0, 1 and the last branch are nullable, so a press
            // before one is set is dropped.
            0 -> {
                (target as CameraSessionView).errorOkayTapsObserver?.invoke()
            }
            1 -> {
                (target as SessionView).errorOkayTapsObserver?.invoke()
            }
            2 -> {
                (target as ChatEndSessionAlertDialog).a.invoke()
            }
            3 -> {
                val target = target as ChatImageSourceAlertDialog
                // which values 0, 1 and 2 run b, c and d in turn; any other index does nothing.
                if (which == 0) {
                    target.b.invoke()
                } else if (which == 1) {
                    target.c.invoke()
                } else if (which == 2) {
                    target.d.invoke()
                }
            }
            else -> {
                (target as DialogObserverView).settingsButtonTapsObserver?.invoke()
            }
        }
    }
}
