/*
 * Shows a yes/no alert built from string resource IDs and reports the user's choice through a
 * callback.
 */
package com.garnenex.backup;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.garnenex.common.util.Callback;
import com.garvimex.android.R;

public class BackupConfirmDialog {
    /**
     * title and message are resource IDs resolved here. The positive button always shows the
     * backup_over_wifi_alert_ok text, whatever the title.
     */
    public static void show(Context context, int title, int message, Callback<Boolean> onConfirm) {

        String positiveButtonText = context.getString(R.string.backup_over_wifi_alert_ok);
        String negativeButtonText = context.getString(R.string.no);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(title));
        builder.setMessage(context.getString(message));
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        builder.setPositiveButton(positiveButtonText, createButtonListener(true, onConfirm));
        builder.setNegativeButton(negativeButtonText, createButtonListener(false, onConfirm));
        // Cancelling the dialog, as with the back key, counts as a no, so onConfirm still receives
        // false instead of never being called.
        builder.setOnCancelListener(createCancelListener(onConfirm));

        builder.show();
    }

    /**
     * Each button gets its own listener with a fixed result, so one click completes the callback
     * once with that button's value.
     */
    private static DialogInterface.OnClickListener createButtonListener(final boolean choice, final Callback<Boolean> onConfirm) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                onConfirm.complete(choice);
            }
        };
    }

    private static DialogInterface.OnCancelListener createCancelListener(final Callback<Boolean> onConfirm) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onConfirm.complete(false);
            }
        };
    }
}
