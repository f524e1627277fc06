/*
 * Abstracts registering and unregistering broadcast receivers on a Context. registerReceiver may
 * return null, as Context.registerReceiver does when no sticky broadcast matches.
 */
package com.garvimex.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

public interface AndroidReceiverManager {
    @Nullable
    Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags);

    void unregisterReceiver(Context context, BroadcastReceiver receiver);
}
