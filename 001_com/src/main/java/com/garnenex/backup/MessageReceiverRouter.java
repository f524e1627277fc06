/*
 * Hands SMS and MMS intents straight to new receiver instances, calling onReceive on the current
 * thread instead of through a broadcast, and opens the compose screen for compose intents.
 */
package com.garnenex.backup;

import android.content.Context;
import android.content.Intent;

import com.gardania.mediaextractor.utils.ComposeSmsActivity;
import com.gardania.mediaextractor.utils.MmsReceiver;
import com.gardania.mediaextractor.utils.SmsReceiver;

public class MessageReceiverRouter {

    public void receiveSms(Context context, Intent intent) {
        SmsReceiver receiver = new SmsReceiver();
        receiver.onReceive(context, intent);
    }

    public void receiveMms(Context context, Intent intent) {
        MmsReceiver receiver = new MmsReceiver();
        receiver.onReceive(context, intent);
    }

    public void composeSms(Context context, Intent intent) {
        // The caller's intent is changed in place to target ComposeSmsActivity, keeping its
        // action, data and extras.
        intent.setClass(context, ComposeSmsActivity.class);
        context.startActivity(intent);
    }
}
