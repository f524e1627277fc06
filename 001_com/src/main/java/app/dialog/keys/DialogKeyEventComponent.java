package app.dialog.keys;

import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.KeyEventDispatcher$Component;

/** Hands key events on to the dialog's own key dispatch. */
public final class DialogKeyEventComponent implements KeyEventDispatcher$Component {

    public final AlertDialog dialog;

    public DialogKeyEventComponent(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The return value tells the dispatcher whether the dialog consumed the event.
     */
    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return dialog.e(event);
    }

}
