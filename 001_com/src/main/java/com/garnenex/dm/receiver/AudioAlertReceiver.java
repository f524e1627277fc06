/*
 * Turns each received broadcast, whatever its contents, into a launch of the locate alert activity
 * with the "showLocateAlert" extra set to true.
 */
package com.garnenex.dm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnenex.dm.ui.fragment.LocateAlertActivity;

/**
 * Receives audio alert broadcasts and opens the locate alert screen.
 */
public class AudioAlertReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent dialogIntent = new Intent(context, LocateAlertActivity.class);
        dialogIntent.putExtra("showLocateAlert", true);
        // A receiver's context is not an activity, so starting an activity from it needs a new
        // task.
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialogIntent);
    }
}
