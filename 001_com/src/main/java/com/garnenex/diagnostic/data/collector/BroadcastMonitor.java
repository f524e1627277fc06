/*
 * Turns broadcasts into callback completions. A subclass names the actions, the constructor builds
 * an IntentFilter from them, and start and stop register and unregister one receiver. That
 * receiver completes the callback with null for every matching intent. The registered flag makes a
 * repeated start or stop a no-op, so calls need not be balanced.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.garnenex.common.util.Callback;

public abstract class BroadcastMonitor extends CallbackTask {
    private boolean registered = false;
    private BroadcastReceiver receiver;
    private Context context;
    private IntentFilter filter;

    public BroadcastMonitor(Context context, Callback<Void> callback) {
        super(callback);
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BroadcastMonitor.this.callback.complete(null);
            }
        };
        this.context = context;
        this.filter = new IntentFilter();

        // getFilterActions is called from this constructor, before subclass fields are set, so
        // implementations must not depend on instance fields. Both subclasses return static
        // arrays.
        for (String action : getFilterActions()) {
            filter.addAction(action);
        }
    }

    protected abstract String[] getFilterActions();

    @Override
    public void start() {
        if (registered) {
            return;
        }

        Context context = this.context;
        // stop calls useLocalBroadcast again, so an override must return the same value on both
        // calls, or the receiver is unregistered from a different registry than the one it was
        // registered with.
        if (useLocalBroadcast()) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registered = true;
    }

    @Override
    public void stop() {
        if (!registered) {
            return;
        }

        Context context = this.context;
        if (useLocalBroadcast()) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        } else {
            context.unregisterReceiver(receiver);
        }
        registered = false;
    }

    protected boolean useLocalBroadcast() {
        return false;
    }
}
