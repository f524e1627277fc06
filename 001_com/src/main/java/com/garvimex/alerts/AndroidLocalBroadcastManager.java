/*
 * Adapts AndroidX LocalBroadcastManager to the BroadcastManager interface by passing each send,
 * register and unregister call straight through. Broadcasts sent this way stay inside the app
 * process and reach only receivers registered with the same LocalBroadcastManager instance.
 */
package com.garvimex.alerts;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AndroidLocalBroadcastManager implements BroadcastManager {
    public LocalBroadcastManager localBroadcastManager;

    public AndroidLocalBroadcastManager(LocalBroadcastManager localBroadcastManager){
        this.localBroadcastManager = localBroadcastManager;
    }

    @Override
    public void sendBroadcast(Intent intent){
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter){
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver broadcastReceiver){
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }
}
