/*
 * Dialog button click handler chosen by kind. Kind 0 dismisses the dialog, kind 1 only reads a
 * static field and does nothing else, and any other kind reads a different static field and then
 * dismisses.
 */
package dialog;

import android.content.DialogInterface;

import app.permissions.holder.PinEntryView;
import app.ui.dialog.DialogObserverView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                int i2 = DialogObserverView.DEFAULT_MODE;
                return;
            default:
                int i3 = PinEntryView.defaultFlag;
                dialogInterface.dismiss();
                return;
        }
    }
}
