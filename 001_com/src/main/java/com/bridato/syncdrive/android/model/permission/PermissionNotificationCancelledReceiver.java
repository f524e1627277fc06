/*
 * Answers a cancelled permission notification by reporting every requested permission as denied to
 * the callback PendingIntent carried in the broadcast. It reads the request, builds a result
 * intent with the permissions, an all-denied results array and the request code, then sends it
 * through the callback.
 */
package com.bridato.syncdrive.android.model.permission;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;

import java.util.Arrays;

import javax.inject.Inject;

public class PermissionNotificationCancelledReceiver extends InjectedBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Work goes on only when inject reports true; otherwise the broadcast is dropped
        // unhandled.
        boolean isCleared = inject(context);
        if (!isCleared) {
            return;
        }
        // Any other action is ignored.
        if ("com.minonia.syncdrive.action.NOTIFICATION_CANCELLED".equals(intent.getAction())) {
            PendingIntent callback = intent.getParcelableExtra("com.minonia.syncdrive.extra.PERMISSION_CALLBACK");
            PermissionRequest permissionRequest = intent.getParcelableExtra("com.minonia.syncdrive.extra.PERMISSION_REQUEST");
            String[] permissions = permissionRequest.permissions;
            int requestCode = permissionRequest.requestCode;
            // The results array matches the permissions by index, so two permissions give two
            // entries, each PERMISSION_DENIED.
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
            Intent callbackIntent = new Intent()
                  .putExtra("com.bridato.syncdrive.android.permission.extra.PERMISSIONS", permissions)
                  .putExtra("com.bridato.syncdrive.android.permission.extra.GRANT_RESULTS", grantResults)
                  .putExtra("com.bridato.syncdrive.android.permission.extra.REQUEST_CODE", requestCode);
            try {
                // Sent with result code 0; if the callback has been cancelled, the send throws and
                // the exception is only logged at debug.
                callback.send(context, 0, callbackIntent);
            } catch (PendingIntent.CanceledException e) {
                log.debug("PermissionNotificationReceiver", "background permission request cancelled");
            }
        }
    }

    @Inject
    public IntentFactory intentFactory;
    @Inject
    public Log log;
}
