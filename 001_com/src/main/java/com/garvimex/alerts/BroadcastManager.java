package com.garvimex.alerts;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Sends and receives the SDK's alert broadcasts.
 */
public interface BroadcastManager {
    void sendBroadcast(Intent intent);

    void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter);

    void unregisterReceiver(BroadcastReceiver broadcastReceiver);
}
