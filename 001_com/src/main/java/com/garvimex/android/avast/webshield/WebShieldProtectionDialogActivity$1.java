/*
 * Listens for a dialog button click. It dismisses the dialog, sets RESULT_OK with ANTIVIRUS_HOME
 * as the AntivirusNotificationAction extra, and finishes the activity it was built with.
 */
package com.garvimex.android.avast.webshield;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.garvimex.android.avast.utils.NotificationType;

class WebShieldProtectionDialogActivity$1 implements
        DialogInterface.OnClickListener {

    public final WebShieldProtectionDialogActivity activity;

    public WebShieldProtectionDialogActivity$1
            (WebShieldProtectionDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * The extra holds the enum constant's name string, not the enum itself.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("AntivirusNotificationAction", NotificationType.ANTIVIRUS_HOME.name());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
