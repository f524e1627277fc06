package com.garvimex.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class AndroidReceiverManagerImpl implements AndroidReceiverManager {

    @Override
    @Nullable
    public Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // flags must include Context.RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED.
        // Android 14 rejects a value that has neither; below Android 8 there are no flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return context.registerReceiver(receiver, filter);
        }
        return context.registerReceiver(receiver, filter, flags);
    }

    @Override
    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Throws IllegalArgumentException if the receiver isn't registered on this context.
        context.unregisterReceiver(receiver);
    }
}
