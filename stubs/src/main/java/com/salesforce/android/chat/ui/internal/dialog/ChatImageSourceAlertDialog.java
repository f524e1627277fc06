// Stand-in for the Salesforce chat SDK, which no registry serves: lets the user choose where an image comes from.
package com.salesforce.android.chat.ui.internal.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class ChatImageSourceAlertDialog {
    private final ChatImageSourceAdapter adapter;

    public ChatImageSourceAlertDialog(Context context, ChatImageSourceAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows the sources; the listener gets ChatImageSourceAdapter.CAMERA or LIBRARY. */
    public AlertDialog a(Activity activity, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setAdapter(adapter, listener).create();
        dialog.show();
        return dialog;
    }
}
