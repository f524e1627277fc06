// Stand-in for the Salesforce chat SDK, which no registry serves: asks the user to confirm ending the chat.
package com.salesforce.android.chat.ui.internal.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class ChatEndSessionAlertDialog {
    /** Runs when the user confirms. */
    public DialogInterface.OnClickListener a;

    public AlertDialog a(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("End this chat?")
                .setPositiveButton(android.R.string.ok, a)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }
}
